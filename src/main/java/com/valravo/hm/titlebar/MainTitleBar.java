/*
 * Title bar for MainActivity with a title and a menu button that opens and closes the activity's
 * sliding menu.
 */
package com.valravo.hm.titlebar;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.MainActivity;
import com.valravo.hm.widget.SlidingMenu;

public class MainTitleBar extends TitleBar<MainActivity> {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.btnMenu)
    ImageButton btnMenu;

    public MainTitleBar(MainActivity activity) {
        super(activity);
    }

	@Override
	protected int getTitleLayoutId() {
		return R.layout.main_titlebar;
	}

    @OnClick(R.id.btnMenu)
    void menuClick() {
    	// Hides the menu when it is shown and shows it otherwise, so repeated taps alternate.
    	SlidingMenu slidingMenu = getActivity().getSlidingMenu();
		if (slidingMenu.isShowMenu()) {
			slidingMenu.hideMenu();
		} else {
			slidingMenu.showMenu();
		}
    }
    
	public void setTitle(String title) {
		tvTitle.setText(title);
	}

}
