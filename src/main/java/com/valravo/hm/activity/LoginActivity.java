/*
 * Runs the login screen. On creation it starts the push SDK, records the screen size and density
 * in Config, and fills in the account and password saved by the last successful login. login
 * checks both fields, then posts the account, password and ShareData.GETUIID to HttpConfig.LOGIN.
 * On success it stores the returned User in ShareData, saves the credentials in the "hm"
 * preferences and moves to MainActivity. The title bar, the forgot-password link and a long press
 * on the logo lead to registration, password recovery and a service-address popup. Requests still
 * pending are cancelled when the screen is destroyed.
 */
package com.valravo.hm.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.valravo.hm.R;
import com.valravo.hm.common.Config;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.User;
import com.valravo.hm.popup.ChangeServicePopUpWindow;
import com.valravo.hm.titlebar.CommonTitleBar;
import com.valravo.hm.util.LogUtils;
import com.valravo.hm.util.SPUtil;
import com.valravo.hm.widget.ClearEditText;
import com.igexin.sdk.PushManager;

import java.util.HashMap;

public class LoginActivity extends TitleBarActivity<CommonTitleBar> {

    @Bind(R.id.btnLogin)
    Button btnLogin;

    @Bind(R.id.etUserName)
    ClearEditText etUserName;

	@Bind(R.id.etPassword)
    ClearEditText etPassword;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushManager.getInstance().initialize(this.getApplicationContext());
		
		getScreenResolution();

        // The empty default leaves both fields blank until a login has succeeded once.
        etUserName.setText(SPUtil.getSP("hm").getString("account", ""));
        etPassword.setText(SPUtil.getSP("hm").getString("pwd", ""));
    }
	
	private void getScreenResolution(){
    	DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
    	
    	// These are the raw pixel sizes of the default display, which are stored globally in
    	// Config.
    	Config.setScreenResolution(dm.widthPixels, dm.heightPixels);
    	Config.SCREEN_DPI = dm.densityDpi;
    	
    	LogUtils.d("SCREEN_DPI", "SCREEN_DPI = " + Config.SCREEN_DPI);
    }
	

	/**
	 * Only reached from a successful login response.
	 */
	private void goMainActivity(){
        openActivity(MainActivity.class);
        defaultFinish();
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests made through getHttpClient, including a login that is still
        // in flight.
        getHttpClient().cancelAllRequest();
    }

	@Override
	protected CommonTitleBar bindTitleBar() {
	    CommonTitleBar titleBar = new CommonTitleBar(this);
	    titleBar.setTitle(R.string.txt_login);
	    titleBar.setForwardText(R.string.txt_register);
	    titleBar.setBackwardListener(new CommonTitleBar.BackwardListener() {
	        @Override
	        public void onBackwardClick() {
	            defaultFinish();
	        }
	    });
	    titleBar.setForwardListener(new CommonTitleBar.ForwardListener(){
	    	@Override
	        public void onForwardClick() {
	        	openActivity(RegisterActivity.class);
	        }
	    });
	    return titleBar;
	}

    @Override
	protected int getContentViewId() {
		return R.layout.login_activity;
	}
	
	@Override
    public void onBackPressed() {
        // Back goes through the double-press exit check instead of simply closing the screen.
        onDoublePressExitApp();
    }

    @OnClick(R.id.tvForgetPassword)
    void btnOpenForgetPwd(){
    	Bundle bundle = new Bundle();
    	// Passes whatever has been typed so far, which may be empty.
    	bundle.putString("account", etUserName.getText().toString());
    	openActivity(ForgetPwdActivity.class, bundle);
    }
    
	@OnClick(R.id.btnLogin)
    void login(){
        final String userName = etUserName.getText().toString();
        final String pwd = etPassword.getText().toString(); 

        // The username is checked first, so when both fields are empty only the username field
        // shakes and shows its hint.
        if (TextUtils.isEmpty(userName)){
            etUserName.setShakeAnimation();
            showShortToast(R.string.tv_login_username_hint);
        } else if (TextUtils.isEmpty(pwd)){
            etPassword.setShakeAnimation();
            showShortToast(R.string.tv_login_password_hint);
        } else {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("account", userName);
            param.put("passWord", pwd);
            param.put("clientId", ShareData.GETUIID);

            // The loading indicator stays up until onFinish, which hides it on both success and
            // failure.
            showLoading();
            getHttpClient().post(HttpConfig.LOGIN, param, new CommonRequestListener() {
                
                @Override
                public void onFinish(BaseResponse response) {
                    hideLoading();
                    if (response.isSuccess()) {
                        User user = response.getObj(User.class);
                        ShareData.setUser(user);
                        
                        // Saves the values captured when login was tapped, not what the fields
                        // hold now, and only after the server accepts them.
                        saveAccountInSP(userName, pwd);
                        goMainActivity();
                    } else {
                        // On failure the message comes from the server response, and the user
                        // stays on this screen.
                        showShortToast(response.getMsg());
                    }
                }
                
                private void saveAccountInSP(String userName, String pwd){
                    SharedPreferences.Editor edit = SPUtil.getEditor("hm");  
                    edit.putString("account", userName);
                    edit.putString("pwd", pwd);
                    // commit writes to storage synchronously, before MainActivity is opened.
                    edit.commit();
                }
            });
        }
    }
	
	@OnLongClick(R.id.tvLogo)
	boolean openChangeAddress(View view){
        ChangeServicePopUpWindow changeServicePopUpWindow = new ChangeServicePopUpWindow(this);
        
        // Places the popup above the logo: a 40 px tall logo gives yOff = -60, and a 600 px wide
        // username field gives xOff = 100.
        int yOff = (int)(-view.getHeight() * 1.5);
        int xOff = etUserName.getWidth() / 6; 
        changeServicePopUpWindow.showAsDropDown(view, xOff, yOff);
        
        // Returning true consumes the long press, so no click is also delivered.
        return true;
	}
	
}
