/*
 * Title bar with a text title and a back button from the back_titlebar layout; pressing back
 * notifies the optional listener and then finishes the hosting activity.
 */
package com.valravo.hm.titlebar;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.TitleBarActivity;

/**
 * 可回退的TitleBar
 */
public class BackTitleBar extends TitleBar<TitleBarActivity> {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Public and set directly; it runs before finish, so it can still act while the activity is
     * alive.
     */
    public OnTitleBackPressedListener listener = null;
    private String title;
    
    public interface OnTitleBackPressedListener {
		void onTitleBackPressed();
	}


    public BackTitleBar(TitleBarActivity activity) {
        super(activity);
    }

    public BackTitleBar(TitleBarActivity activity, String title) {
        super(activity);
        this.title = title;
        // tvTitle must already be bound by the superclass constructor at this point.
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
    void btnBack(){
    	if (listener != null) {
			listener.onTitleBackPressed();
		}
    	getActivity().finish();
    }

    
    public void setTitle(String title){
    	tvTitle.setText(title);
    }
}
