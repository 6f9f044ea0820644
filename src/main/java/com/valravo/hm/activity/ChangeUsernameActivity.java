/*
 * Lets the user change their nickname. The field is pre-filled from the shared user, and the
 * button handler trims and checks the input, then posts it to HttpConfig.CHANGE_USERNAME. On
 * success it updates the shared user, broadcasts that user on EventBus and closes the screen; on
 * failure it shows the server's message.
 */
package com.valravo.hm.activity;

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
import com.valravo.hm.widget.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 类说明：修改昵称
 */
public class ChangeUsernameActivity extends TitleBarActivity<BackTitleBar> {
	//昵称
	@Bind(R.id.etNickName)
	ClearEditText etNickName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pre-filled with the current nickname, so sending it unchanged posts the same value back.
		etNickName.setText(ShareData.getUser().getNickName());
	}

	@Override
	protected int getContentViewId() {
		return R.layout.change_username_activity;
	}

	@Override
	protected BackTitleBar bindTitleBar() {
		return new BackTitleBar(this,getString(R.string.change_username));
	}

	@OnClick(R.id.btnChange)
	void changeUsername(){

		// Trimming makes whitespace-only input count as empty: "   " becomes "" and is rejected
		// below without any request.
		final String nickName = etNickName.getText().toString().trim();

		if(TextUtils.isEmpty(nickName)){
			etNickName.setShakeAnimation();
			showShortToast(R.string.nick_name_hint);
			return;
		}

		// Matched by hideLoading at the start of onFinish, which runs for both a success and a
		// failure reply.
		showLoading();
		HashMap<String, String> map = new HashMap<>();
		map.put("nickName",nickName);

		getHttpClient().post(HttpConfig.CHANGE_USERNAME, map, new CommonRequestListener() {
			@Override
			public void onFinish(BaseResponse response) {
				hideLoading();
				if (response.isSuccess()) {
					showShortToast("修改昵称成功");
					// 设置页和主界面菜单收到后刷新
					ShareData.getUser().setNickName(nickName);
					// The user is posted after its nickname is set, so subscribers reading it see
					// the new name.
					EventBus.getDefault().post(ShareData.getUser());
					defaultFinish();
				} else {
					// The screen stays open with the typed text, so the user can retry.
					showShortToast(response.getMsg());
				}
			}

		});
	}

}
