/*
 * Base for fragments. onCreateView inflates the subclass layout without attaching it, binds
 * annotated views, stores the host activity cast to A, and only then calls init(). This order
 * means init can use both the bound views and mActivity.
 */
package com.valravo.hm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valravo.hm.activity.BaseActivity;

/**
 * Fragment base: inflates getLayoutId(), binds it with ButterKnife, then calls init().
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment {
    protected A mActivity;
    private View mRootView;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        // The cast is unchecked. A host activity of another type is not caught here and only fails
        // where mActivity is used as an A.
        mActivity = (A) getActivity();
        init();
        return mRootView;
    }

    /**
     * Null until onCreateView has run.
     */
    public View getRootView() {
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void init();
}
