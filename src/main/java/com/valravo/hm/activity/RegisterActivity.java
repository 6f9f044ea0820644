/*
 * Runs the sign-up screen: a title bar with back and login actions, a label that asks the server
 * to send an SMS code for the entered account, and a register button that validates four inputs
 * before posting them. Both requests show a loading indicator and hide it in the response
 * callback. A successful SMS request starts a 60-second countdown on the tapped label. A
 * successful registration calls defaultFinish, as both title bar actions do.
 */
package com.valravo.hm.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.titlebar.CommonTitleBar;
import com.valravo.hm.util.CountDownUtil;
import com.valravo.hm.widget.ClearEditText;

import java.util.HashMap;

public class RegisterActivity extends TitleBarActivity<CommonTitleBar> {

    @Bind(R.id.etUserName) ClearEditText etUserName;
    @Bind(R.id.etCode) ClearEditText etCode;
    @Bind(R.id.etPassword) ClearEditText etPassword;
    @Bind(R.id.etPasswordTwo) ClearEditText etPasswordTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.register_activity;
    }

    @Override
    protected CommonTitleBar bindTitleBar() {
        CommonTitleBar titleBar=new CommonTitleBar(RegisterActivity.this);
        titleBar.setTitle(R.string.txt_register);
        // The forward action carries the login label but, like the backward action, only calls
        // defaultFinish.
        titleBar.setForwardText(R.string.txt_login);
        titleBar.setBackwardListener(new CommonTitleBar.BackwardListener() {
            @Override
            public void onBackwardClick() {
                defaultFinish();
            }
        });
        titleBar.setForwardListener(new CommonTitleBar.ForwardListener() {
            @Override
            public void onForwardClick() {
                defaultFinish();
            }
        });
        return titleBar;
    }

    @OnClick(R.id.tvGetSMS) void getSMS(final TextView tvGetSMS){
        showLoading();

        HashMap<String, String> map = new HashMap<>();
        // Unlike register, no validation runs before this request, so the account is sent as
        // typed.
        map.put("account", etUserName.getText().toString());

        getHttpClient().post(HttpConfig.SEND_SMS, map, new CommonRequestListener() {

            @Override
            public void onFinish(BaseResponse response) {
                hideLoading();
                showShortToast(response.getMsg());
                if (response.isSuccess()) {
                    // The countdown runs for 60000 ms with 1000 ms ticks. The listener's onStart
                    // disables the label so it cannot start another request, and onFinish restores
                    // the hint text and re-enables it.
                    CountDownUtil.Countdown countDownTimer = CountDownUtil.getInstance().getCountDownTimer(60000, 1000,
                            new CountDownUtil.CountDownListener() {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Integer division gives whole seconds, so 45300 ms left shows
                                    // 45 followed by the retry suffix.
                                    tvGetSMS.setText(millisUntilFinished / 1000 + "s后重试");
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
                    countDownTimer.start();
                }
            }
        });

    }

    @OnClick(R.id.btnRegister) void register(){
        String userName = etUserName.getText().toString();
        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();
        String passwordTwo = etPasswordTwo.getText().toString();

        // verification returns false at the first failing check, so no request is sent and the
        // loading indicator is never shown.
        if (verification(userName, code, password, passwordTwo)) {
            showLoading();

            HashMap<String, String> map = new HashMap<>();
            map.put("account", userName);
            map.put("code", code);
            map.put("passWord", password);
            map.put("channel", getChannel());

            getHttpClient().post(HttpConfig.REGISTER, map, new CommonRequestListener() {

                @Override
                public void onFinish(BaseResponse response) {
                    hideLoading();
                    // On failure the screen stays open and only the server message is shown; on
                    // success no toast appears.
                    if (response.isSuccess()) {
                        defaultFinish();
                    } else {
                        showShortToast(response.getMsg());
                    }
                }
            });
        }


    }

    /**
     * Reads CHANNEL_ID from the application's manifest meta-data and falls back to the default
     * when the key is missing. Any exception is printed and the default returned; this includes
     * the case where there is no meta-data bundle.
     */
    private String getChannel(){
        String channel="offical";
        try {
            ApplicationInfo appInfo=getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel=appInfo.metaData.getString("CHANNEL_ID",channel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channel;
    }

    /**
     * Checks run in a fixed order: username, code, password, confirmation, then equality. The
     * first failure shakes the offending field, toasts a hint and returns false. A mismatch shakes
     * both password fields. For example, user "a" with an empty code fails at the code check even
     * if the passwords differ.
     */
    private boolean verification(String userName, String code, String password, String passwordTwo) {
        boolean result = false;
        if (TextUtils.isEmpty(userName)) {
            etUserName.setShakeAnimation();
            showShortToast(R.string.tv_login_username_hint);
        }else if (TextUtils.isEmpty(code)) {
            etCode.setShakeAnimation();
            showShortToast(R.string.please_enter_verification_code);
        }else if (TextUtils.isEmpty(password)) {
            etPassword.setShakeAnimation();
            showShortToast(R.string.tv_login_password_hint);
        } else if(TextUtils.isEmpty(passwordTwo)){
            etPasswordTwo.setShakeAnimation();
            // The confirmation field reuses the password hint string.
            showShortToast(R.string.tv_login_password_hint);
        } else if(!password.equals(passwordTwo)){
            etPassword.setShakeAnimation();
            etPasswordTwo.setShakeAnimation();
            showShortToast(R.string.tow_password_different);
        } else {
            result = true;
        }

        return result;
    }

}
