/*
 * Runs a two-step phone rebinding. First the current account number is shown locked, and the user
 * requests a code for it and submits it for validation. On success curType switches to the
 * new-number step and the phone field is unlocked. The next code request and submission then go to
 * the typed number, after which the stored user's phone is updated. curType is the state that
 * decides what each button sends.
 */
package com.valravo.hm.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.titlebar.BackTitleBar;
import com.valravo.hm.util.CountDownUtil;

import java.util.HashMap;

/**
 * 绑定新手机号码
 * <p>
 */
public class ChangePhoneActivity extends TitleBarActivity<BackTitleBar> {

	//电话号码
	@Bind(R.id.etPhone)
	EditText etPhone;
	//验证码
	@Bind(R.id.etCode)
	EditText etCode;
	//发送验证码
	@Bind(R.id.tvGetSMS)
	TextView tvGetSMS;
	@Bind(R.id.tvTip)
	TextView tvTip;
	@Bind(R.id.btnSubmit)
	Button btnSubmit;
	/**
	 * Holds the latest 60-second resend countdown so submit can cancel it once the old code is
	 * checked.
	 */
	private CountDownUtil.Countdown downTimer;

	/**
	 * OLD and NEW are the values sent as "type" when requesting a code; curType only ever holds
	 * one of these two objects, so the == checks tell the steps apart by identity.
	 */
	private String OLD = "oldPhoneCodeKey";
	private String NEW = "newPhoneCodeKey";

	private String curType = OLD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		etPhone.setText(ShareData.getUser().getAccount());
		etPhone.setEnabled(false);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.change_phone_activity;
	}

	@Override
	protected BackTitleBar bindTitleBar() {
		return new BackTitleBar(this,
				getString(R.string.change_bind_phone));
	}

	/**
	 * Both steps post to the same endpoint; the type parameter says which number the code is for.
	 */
	private void getPhoneSMS(HashMap<String, String> params) {
		showLoading();
		getHttpClient().post(HttpConfig.CHANGE_OLD_POHONE, params,
				new CommonRequestListener() {
					@Override
					public void onFinish(BaseResponse response) {
						hideLoading();
						showShortToast(response.getMsg());
						if (response.isSuccess()) {
							// Only on success does the send-code view get disabled and count down.
							// For example, a tick at 42000 ms left shows "42s后重试", and when the
							// timer finishes it is re-enabled with its hint text.
							downTimer = CountDownUtil
									.getInstance()
									.getCountDownTimer(
											60 * 1000,
											1000,
											new CountDownUtil.CountDownListener() {

												@Override
												public void onTick(
														long millisUntilFinished) {
													tvGetSMS.setText(millisUntilFinished
															/ 1000 + "s后重试");
												}

												@Override
												public void onStart() {
													tvGetSMS.setEnabled(false);
													tvGetSMS.setText("60s后重试");
												}

												@Override
												public void onFinish() {
													tvGetSMS.setText(R.string.tv_register_check_code_hint);
													tvGetSMS.setEnabled(true);
												}
											});
							downTimer.start();
						}
					}
				});
	}

	@OnClick(R.id.btnSubmit)
	void submit() {
		if (curType == OLD) {
			showLoading();
			HashMap<String, String> params = new HashMap<>();
			params.put("oldCode", etCode.getText().toString());
			getHttpClient().post(HttpConfig.CHANGE_VALIDATE_OLD_POHONE,
					params, new CommonRequestListener() {
						@Override
						public void onFinish(BaseResponse response) {
							// The countdown is cancelled whether or not the old code passes.
							if (downTimer != null) {
								downTimer.cancel();
							}
							hideLoading();
							if (response.isSuccess()) {

								// From here on getSMS also sends tempPhone and submit takes the
								// newCode branch; nothing sets curType back to OLD.
								curType = NEW;

								// The phone and code fields are emptied so the user enters the new
								// number and then the code sent to it.
								etPhone.setText("");
								etPhone.setEnabled(true);
								etPhone.requestFocus();
								etPhone.setHint(R.string.phone_hint);
								tvTip.setText(R.string.bind_phone_tip);
								etCode.setText("");
								btnSubmit.setText("绑定号码");

							} else {
								showShortToast(response.getMsg());
							}
						}
					});
		} else {
			showLoading();
			HashMap<String, String> params = new HashMap<>();
			params.put("newCode", etCode.getText().toString());
			getHttpClient().post(HttpConfig.CHANGE_VALIDATE_NEW_POHONE,
					params, new CommonRequestListener() {
						@Override
						public void onFinish(BaseResponse response) {

							hideLoading();
							showShortToast(response.getMsg());
							if (response.isSuccess()) {
								finish();
								// The new number is read from the field after finish() is called;
								// the view still holds its text at this point.
								ShareData.getUser().setPhone(
										etPhone.getText().toString());
							}
						}
					});
		}
	}

	@OnClick(R.id.tvGetSMS)
	void getSMS(TextView tvGetSMS) {

		HashMap<String, String> params = new HashMap<>();

		params.put("type", curType);

		if (curType == NEW) {
			// Only the new-number step sends a number; the old step sends just the type.
			params.put("tempPhone", etPhone.getText().toString());
		}

		getPhoneSMS(params);
	}
}
