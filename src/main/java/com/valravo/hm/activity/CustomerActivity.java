/*
 * Hosts the customer service chat: a back title bar over the customer_activity layout, with the
 * embedded CustomerFragment looked up once super.onCreate has built the view. Back first closes
 * the fragment's expression panel when it is open, and leaves the screen only when it is not.
 */
package com.valravo.hm.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.fragment.CustomerFragment;
import com.valravo.hm.titlebar.BackTitleBar;

public class CustomerActivity extends TitleBarActivity<BackTitleBar> {
    CustomerFragment fragment;

    @Bind(R.id.flContainer)
    FrameLayout flContainer;

    @Override
    protected BackTitleBar bindTitleBar() {
        return new BackTitleBar(this, getString(R.string.chatting_with_service));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.customer_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBar(false);
        super.onCreate(savedInstanceState);
        fragment = (CustomerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    public void onBackPressed() {
        if(fragment.isShowExpression()){
            fragment.hideExpression();
        }else{
            super.onBackPressed();
        }
    }
}
