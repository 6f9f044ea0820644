/*
 * Title bar that inflates the same back_titlebar layout as BackTitleBar and works the same way:
 * back notifies the optional listener, then finishes the hosting activity.
 */
package com.valravo.hm.titlebar;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.TitleBarActivity;

/**
 * 操作的TitleBar
 */
public class OperatingTitleBar extends TitleBar<TitleBarActivity> {

	@Bind(R.id.tvTitle)
	TextView tvTitle;
	/**
	 * Public field with no setter; it is called before finish.
	 */
	public OnTitleBackPressedListener listener = null;
	private String title;

	public interface OnTitleBackPressedListener {
		void onTitleBackPressed();
	}

	public OperatingTitleBar(TitleBarActivity activity) {
		super(activity);
	}

	public OperatingTitleBar(TitleBarActivity activity, String title) {
		super(activity);
		this.title = title;
		// tvTitle must already be bound by the superclass constructor here.
		tvTitle.setText(title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getTitleLayoutId() {
		return R.layout.back_titlebar;
	}

	@OnClick(R.id.btnBack)
	void btnBack() {
		if (listener != null) {
			listener.onTitleBackPressed();
		}
		getActivity().finish();
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}
}
