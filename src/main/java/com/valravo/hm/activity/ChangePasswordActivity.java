/*
 * Lets the signed-in user change their password. It shows the account read-only and checks that
 * the three entry fields are non-empty. It then posts the old, new and repeated passwords to the
 * change endpoint. On success it stores the account and new password in the "hm" preferences and
 * closes the screen, and on failure it shows the server message.
 */
package com.valravo.hm.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.titlebar.BackTitleBar;
import com.valravo.hm.util.SPUtil;
import com.valravo.hm.widget.ClearEditText;

import java.util.HashMap;

/**
 * 类说明：修改密码
 */
public class ChangePasswordActivity extends TitleBarActivity<BackTitleBar> {
	//用户名
	@Bind(R.id.etUserName)
	ClearEditText etUserName;
	//原密码
	@Bind(R.id.etOriginalPwd)
	ClearEditText etOriginalPwd;
	//输入密码
	@Bind(R.id.etPassword)
	ClearEditText etPassword;
	//确认密码
	@Bind(R.id.etPasswordTwo)
	ClearEditText etPasswordTwo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The field shows a label followed by the account and is disabled so it cannot be edited;
		// its text is never sent with the request.
		etUserName.setText("绑定的手机号    "+ShareData.getUser().getAccount());
		etUserName.setEnabled(false);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.change_password_activity;
	}

	@Override
	protected BackTitleBar bindTitleBar() {
		return new BackTitleBar(this,getString(R.string.change_password));
	}

	@OnClick(R.id.btnChange)
	void changePwd(){

		String originalPwd = etOriginalPwd.getText().toString();
		// password is final because the response callback below needs it to save the new password.
		final String password = etPassword.getText().toString();
		String passwordTwo = etPasswordTwo.getText().toString();

		// verification stops at the first empty field, shaking it and showing its hint, so nothing
		// is posted; the new and repeated values are otherwise sent exactly as entered.
		if(!verification(originalPwd,password,passwordTwo)){
			return;
		}

		// The loading indicator shown here is hidden in the callback on both success and failure.
		showLoading();
		HashMap<String, String> map = new HashMap<>();
		map.put("oldPassword",originalPwd);
		map.put("newPassword",password);
		map.put("rePassword",passwordTwo);

		getHttpClient().post(HttpConfig.CHANGE_PWD, map, new CommonRequestListener() {
			@Override
			public void onFinish(BaseResponse response) {
				hideLoading();
				if (response.isSuccess()) {
					showShortToast("修改密码成功");
					// The account comes from the shared user, not from the text field, because the
					// field also holds a label prefix.
					saveAccountInSP(ShareData.getUser().getAccount(),password);
					defaultFinish();
				} else {
					showShortToast(response.getMsg());
				}
			}

		});
	}

	private void saveAccountInSP(String userName,String pwd){

		// Both values go under fixed keys in the "hm" preferences file, overwriting any previous
		// pair; commit writes them synchronously.
		SharedPreferences.Editor editor = SPUtil.getEditor("hm");
		editor.putString("account", userName);
		editor.putString("pwd", pwd);
		editor.commit();
	}

	private boolean verification(String originalPwd, String password,
			String passwordTwo) {
		if(TextUtils.isEmpty(originalPwd)){
			etOriginalPwd.setShakeAnimation();
			showShortToast(R.string.tv_register_original_password);
			return false;
		}

		if(TextUtils.isEmpty(password)){
			etPassword.setShakeAnimation();
			showShortToast(R.string.tv_new_password_hint);
			return false;
		}

		if(TextUtils.isEmpty(passwordTwo)){
			etPasswordTwo.setShakeAnimation();
			showShortToast(R.string.tv_new_re_password_hint);
			return false;
		}

		return true;
	}

}
