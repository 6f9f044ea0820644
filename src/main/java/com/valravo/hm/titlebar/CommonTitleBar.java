/*
 * Title bar from the common_title_bar layout with a title, a forward text action and a back
 * control. Both clicks are passed to listeners the owner sets and do nothing while no listener is
 * set. Back does not finish the activity here.
 */
package com.valravo.hm.titlebar;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.TitleBarActivity;

public class CommonTitleBar extends TitleBar<TitleBarActivity> {
	@Bind(R.id.tvTitleBarTitle) TextView mTitle;
	@Bind(R.id.tvTitleBarForward) TextView mForword;
	private BackwardListener backwardListener;
	private ForwardListener forwardListener;
	
	public interface BackwardListener{
		void onBackwardClick();
	}
	public interface ForwardListener{
		void onForwardClick();
	}
	
	public CommonTitleBar(TitleBarActivity activity) {
		super(activity);
	}

	@Override
	protected int getTitleLayoutId() {
		return R.layout.common_title_bar;
	}
	public void setForwardListener(ForwardListener forwardListener) {
		this.forwardListener = forwardListener;
	}
	public void setBackwardListener(BackwardListener backwardListener) {
		this.backwardListener = backwardListener;
	}
	/**
	 * The int overloads take a string resource id and the String overloads take literal text.
	 */
	public void setTitle(int resId) {
		mTitle.setText(resId);
	}
	public void setTitle(String text) {
		mTitle.setText(text);
	}
	public void setForwardText(int resId) {
		mForword.setText(resId);
	}
	public void setForwardText(String text) {
		mForword.setText(text);
	}
	
	/**
	 * Both handlers are public, so they can also be called directly to act as a click.
	 */
	@OnClick(R.id.btnTitleBarBackword)
	public void onBackwardClick() {
		if (backwardListener != null) {
			backwardListener.onBackwardClick();
		}
	}

	@OnClick(R.id.tvTitleBarForward)
	public void onForwardClick() {
		if (forwardListener != null) {
			forwardListener.onForwardClick();
		}
	}
}
