/*
 * Base for pager pages: the constructor stores the activity, inflates the layout from getLayoutId,
 * binds the annotated views and then calls listener.onViewCreated if a listener is set. All of
 * this runs inside the subclass's super call, before the subclass's field initializers. So
 * getLayoutId is where subclasses set listener, and only bound views are usable in onViewCreated.
 */
package com.valravo.hm.pager;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.activity.BaseActivity;

public abstract class PagerLoader<A extends BaseActivity> {

    protected View mContainView;
    protected A mActivity;
    ViewCreatedListener listener;

    public PagerLoader(A activity) {
        mActivity = activity;
        onCreateView(activity);
    }

    private void onCreateView(A activity) {
        // The layout is inflated without a parent; the host gets its root through getContainView.
        mContainView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, mContainView);
        if (listener != null) {
            listener.onViewCreated();
        }
    }

    public View getContainView() {
        return mContainView;
    }

    /**
     * 初始化
     */
    public abstract void onInit();

    protected abstract int getLayoutId();

    public abstract void onRelease();

    protected void showShortToast(String text) {
        mActivity.showShortToast(text);
    }

    protected void showShortToast(int resId) {
        mActivity.showShortToast(resId);
    }

    protected void showLoading() {
        mActivity.showLoading();
    }

    protected void hideLoading() {
        mActivity.hideLoading();
    }

    public A getActivity() {
        return mActivity;
    }

    interface ViewCreatedListener {
        void onViewCreated();
    }
}
