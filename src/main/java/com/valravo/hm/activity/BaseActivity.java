/*
 * Base for the app's screens: on creation each activity gets its own loading dialog and Volley
 * HTTP client, is registered with MyAPP until onDestroy, and on KitKat and later gets a
 * translucent, tinted status bar unless setStatusBar(false) came first. Every setContentView also
 * runs ButterKnife.bind, so @Bind fields are set only once a layout is in place. The remaining
 * methods are shortcuts for requests, toasts, starting activities, returning results and a
 * double-press exit.
 */
package com.valravo.hm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.dialog.LoadingDialog;
import com.valravo.hm.http.RequestListener;
import com.valravo.hm.http.VolleyHttpClient;
import com.valravo.hm.util.LogUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.valravo.hm.util.ToastUtils;

import java.util.Map;

public abstract class BaseActivity extends FragmentActivity {
	private LoadingDialog mLoadingDialog;
	private VolleyHttpClient mHttpClient;
	private SystemBarTintManager systemBarTintManager; // 状态栏管理对象
	private boolean isOpenStatusBar = true; // 是否开启状态栏
	/**
	 * Time of the last back press that showed the exit toast; 0 until then, so the first press
	 * always shows it.
	 */
	long mExitTime = 0;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hardware volume keys adjust the media stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.mLoadingDialog = new LoadingDialog(this);
		this.mHttpClient = new VolleyHttpClient(this);
		MyAPP.putActivity(this);
		// Translucent status bars need API 19; on older devices, or with the flag off,
		// systemBarTintManager stays null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getStatusBar()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			systemBarTintManager = new SystemBarTintManager(this);
			systemBarTintManager.setStatusBarTintEnabled(true);
			systemBarTintManager.setStatusBarTintDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
		}

	}

	/**
	 * The flag is read only in onCreate, so a subclass must call this before super.onCreate for it
	 * to take effect.
	 */
	public void setStatusBar(boolean isOpenStatusBar) {
		this.isOpenStatusBar = isOpenStatusBar;
	}

	public boolean getStatusBar() {
		return isOpenStatusBar;
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Binding after each content view change points the @Bind fields into the newest layout.
		ButterKnife.bind(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		ButterKnife.bind(this);
	}

	/**
	 * Unchecked cast: the caller's expected type decides T, and a wrong type fails with
	 * ClassCastException where the result is used.
	 */
	public <T> T getViewById(int id) {
		return (T) this.findViewById(id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a loading dialog that is still showing as the screen goes away.
		hideLoading();
		MyAPP.deleteActivity(this);
	}

	/**
	 * Shows the dialog once; calls while it already shows do nothing, and any exception from show
	 * is only printed.
	 */
	public void showLoading() {
		try {
			if (!mLoadingDialog.isShowing()) {
				mLoadingDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideLoading() {
		try {
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public LoadingDialog getLoadingDialog() {
		return mLoadingDialog;
	}

	/**
	 * Toggles the soft keyboard, hiding it if shown and showing it otherwise.
	 */
	public void changeKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public VolleyHttpClient getHttpClient() {
		return this.mHttpClient;
	}

	protected void cancelAllRequest() {
		this.mHttpClient.cancelAllRequest();
	}

	/**
	 * Each request helper delegates to this activity's own client, the same one cancelAllRequest
	 * is called on.
	 */
	public void post(String url, Map<String, String> params, RequestListener impl) {
		this.mHttpClient.post(url, params, impl);
	}

	public void post(String url, Map<String, String> params, RequestListener impl, Object tag) {
		this.mHttpClient.post(url, params, impl, tag);
	}

	public void get(String url, RequestListener impl) {
		this.mHttpClient.get(url, impl);
	}

	public void get(String url, RequestListener impl, Object tag) {
		this.mHttpClient.get(url, impl, tag);
	}

	public void showShortToast(CharSequence charSequence) {
		ToastUtils.show(this, charSequence, Toast.LENGTH_SHORT);
	}

	public void showShortToast(int id) {
		ToastUtils.show(this, id, Toast.LENGTH_SHORT);
	}

	public void showLongToast(CharSequence charSequence) {
		ToastUtils.show(this, charSequence, Toast.LENGTH_LONG);
	}

	public void showLongToast(int id) {
		ToastUtils.show(this, id, Toast.LENGTH_LONG);
	}

	public void openActivity(Class<?> targetActivity) {
		this.openActivity(targetActivity, null);
	}

	/**
	 * A null bundle starts the activity with no extras.
	 */
	public void openActivity(Class<?> targetActivity, Bundle bundle) {
		Intent intent = new Intent(this, targetActivity);
		if (bundle != null)
			intent.putExtras(bundle);
		this.startActivity(intent);
	}

	public void openActivity(String aimActivity) {
		this.openActivity(aimActivity, null);
	}

	/**
	 * Starts by intent action string rather than by class, so the target must declare that action.
	 */
	public void openActivity(String aimActivity, Bundle bundle) {
		Intent mIntent = new Intent(aimActivity);
		if (bundle != null)
			mIntent.putExtras(bundle);
		this.startActivity(mIntent);
	}

	public void openActivityForResult(Class<?> targetActivity, int requestCode) {
		this.openActivityForResult(targetActivity, null, requestCode);
	}

	public void openActivityForResult(Class<?> targetActivity, Bundle bundle, int requestCode) {
		Intent intent = new Intent(this, targetActivity);
		if (bundle != null)
			intent.putExtras(bundle);
		this.startActivityForResult(intent, requestCode);
	}

	public void openActivityForResult(String aimActivity, int requestCode) {
		this.openActivityForResult(aimActivity, null, requestCode);
	}

	public void openActivityForResult(String aimActivity, Bundle bundle, int requestCode) {
		Intent intent = new Intent(aimActivity);
		if (bundle != null)
			intent.putExtras(bundle);
		this.startActivityForResult(intent, requestCode);
	}

	public void setResultOk() {
		this.setResult(Activity.RESULT_OK);
		defaultFinish();
	}

	public void setResultOk(Intent intent) {
		this.setResult(Activity.RESULT_OK, intent);
		defaultFinish();
	}

	/**
	 * Sets RESULT_OK with the bundle as the intent's extras and finishes, as the other overloads
	 * do.
	 */
	public void setResultOk(Bundle bundle) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResultOk(intent);
	}

	/**
	 * Every result helper closes through here, so a subclass can override it to change how the
	 * screen finishes.
	 */
	public void defaultFinish() {
		finish();
	}

	public SystemBarTintManager getSystemBarTintManager() {
		return systemBarTintManager;
	}

	public void i(String message) {
		LogUtils.i(this, message);
	}

	/**
	 * A press more than 2000 ms after the last recorded one shows the toast and records the time;
	 * one within 2000 ms exits. With presses at 10000 and 11500 ms the app exits, while at 10000
	 * and 12500 ms the toast shows again.
	 */
	protected void onDoublePressExitApp() {
		if ((System.currentTimeMillis() - mExitTime) > 2000) {
			showShortToast("再按一次退出程序");
			mExitTime = System.currentTimeMillis();
		} else {
			MyAPP.exitAPP();
		}
	}
}
