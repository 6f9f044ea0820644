/*
 * Runs the forgotten-password flow: request an SMS code for the entered phone, reset the password
 * with that code, then log in with the new password. The phone field is prefilled from the
 * caller's "account" extra. After a successful send, the code button turns into a 60-second
 * countdown. The submit handler checks the four fields locally before any network call. Both title
 * bar actions simply finish the screen.
 */
package com.valravo.hm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.User;
import com.valravo.hm.titlebar.CommonTitleBar;
import com.valravo.hm.util.CountDownUtil;
import com.valravo.hm.util.LoginUtil;
import com.valravo.hm.widget.ClearEditText;

import java.util.HashMap;

public class ForgetPwdActivity extends TitleBarActivity<CommonTitleBar> {

    @Bind(R.id.etUserName)
    ClearEditText etUserName;

    @Bind(R.id.etCode)
    ClearEditText etCode;

    @Bind(R.id.etPassword)
    ClearEditText etPassword;

    @Bind(R.id.etPasswordTwo)
    ClearEditText etPasswordTwo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which a TextView shows as empty text.
        etUserName.setText(getIntent().getStringExtra("account"));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.forget_pwd_activity;
    }

    @Override
    protected CommonTitleBar bindTitleBar() {
        CommonTitleBar titleBar = new CommonTitleBar(this);
        titleBar.setTitle("忘记密码");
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

    @OnClick(R.id.tvGetSMS)
    void getSMS(final TextView tvGetSMS) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", etUserName.getText().toString());
        getHttpClient().post(HttpConfig.SEND_FORGET_SMS, params, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                hideLoading();
                // The server message is toasted on both success and failure; only success starts
                // the countdown.
                showShortToast(response.getMsg());
                if (response.isSuccess()) {
                    // 60 000 ms in all with 1 000 ms ticks; onStart disables the button, so no new
                    // request can start until onFinish restores its hint and enables it.
                    CountDownUtil.Countdown downTimer = CountDownUtil.getInstance().getCountDownTimer(60 * 1000, 1000, new CountDownUtil.CountDownListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Whole seconds left, truncated: 42 300 ms shows 42.
                            tvGetSMS.setText(millisUntilFinished / 1000 + "s后重试");
                        }

                        @Override
                        public void onStart() {
                            tvGetSMS.setEnabled(false);
                            tvGetSMS.setText(60 + "s后重试");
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


    @OnClick(R.id.btnRegister)
    void forgetPassword() {
        final String userName = etUserName.getText().toString();
        final String code = etCode.getText().toString();
        final String password = etPassword.getText().toString();
        String passwordTwo = etPasswordTwo.getText().toString();
        // Nothing is sent unless verification passes; on failure it has already shaken the field
        // and shown the reason.
        if (verification(userName, code, password, passwordTwo)) {
            showLoading();
            HashMap<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("pass", password);
            getHttpClient().post(HttpConfig.FORGET_PASSWORD, map, new CommonRequestListener() {
                @Override
                public void onFinish(BaseResponse response) {
                    hideLoading();
                    // On success the same userName and password are used to log in right away, and
                    // MainActivity opens once LoginUtil reports the user.
                    if (response.isSuccess()) {
                        showLoading();
                        LoginUtil.login(userName, password, new LoginUtil.LoginListener() {
                            @Override
                            public void onLogined(User user) {
                                hideLoading();
                                openActivity(MainActivity.class);
                            }
                        });
                    } else {
                        showShortToast(response.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Checks in a fixed order and stops at the first problem: empty name, empty code, empty
     * password, empty repeat, then mismatch. Each failure shakes the offending field, toasts a
     * hint and returns false. For example, passwords abc and abd pass every emptiness check and
     * fail only at the comparison, which shakes both fields.
     */
    private boolean verification(String userName, String code, String password, String passwordTwo) {

        if (TextUtils.isEmpty(userName)) {
            etUserName.setShakeAnimation();
            showShortToast(R.string.tv_login_username_hint);
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            etCode.setShakeAnimation();
            showShortToast(R.string.please_enter_verification_code);
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            etPassword.setShakeAnimation();
            showShortToast(R.string.tv_login_password_hint);
            return false;
        }
        if (TextUtils.isEmpty(passwordTwo)) {
            // An empty repeat shows the same hint as an empty password.
            etPasswordTwo.setShakeAnimation();
            showShortToast(R.string.tv_login_password_hint);
            return false;
        }
        if (!password.equals(passwordTwo)) {
            etPassword.setShakeAnimation();
            etPasswordTwo.setShakeAnimation();
            showShortToast(R.string.tow_password_different);
            return false;
        }

        return true;
    }

}
