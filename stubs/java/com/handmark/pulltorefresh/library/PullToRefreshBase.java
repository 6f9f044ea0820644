// Stands in for PullToRefreshBase of the Android-PullToRefresh library (com.handmark), which the
// registry doesn't serve: a vertical layout around the refreshable view that turns a drag down
// past the top, or up past the end, into a call on its OnRefreshListener2.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /**
         * This stub has only BOTH; the library's Mode also has DISABLED, PULL_FROM_START,
         * PULL_FROM_END and MANUAL_REFRESH_ONLY.
         */
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final int mTouchSlop;
    private final int mThreshold;
    /** Rows that show the pull's progress, at the start and at the end of the refreshable view. */
    final FrameLayout mHeader;
    final FrameLayout mFooter;
    private Mode mMode;
    private OnRefreshListener2<T> mListener;
    private boolean mScrollingWhileRefreshing;
    private boolean mRefreshing;
    private float mDownY;
    /** 1 while pulling down from the top, -1 while pulling up from the end, 0 otherwise. */
    private int mPull;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (48 * getResources().getDisplayMetrics().density);
        mHeader = indicator(context);
        mFooter = indicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allow) {
        mScrollingWhileRefreshing = allow;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        show(mHeader, null, 0);
        show(mFooter, null, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return !mScrollingWhileRefreshing;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Until setMode is called, mMode stays null and no pull starts in this stub,
                // whereas the library pulls from the start by default.
                if (mMode == Mode.BOTH && mListener != null) {
                    if (dy > mTouchSlop && isReadyForPullStart()) {
                        mPull = 1;
                    } else if (dy < -mTouchSlop && isReadyForPullEnd()) {
                        mPull = -1;
                    }
                }
                break;
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPull == 0) {
            return mRefreshing && !mScrollingWhileRefreshing;
        }
        int distance = (int) Math.abs(ev.getY() - mDownY) / 2;
        boolean past = distance >= mThreshold;
        FrameLayout row = mPull > 0 ? mHeader : mFooter;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                show(row, past ? "松开刷新" : mPull > 0 ? "下拉刷新" : "上拉加载更多", distance);
                break;
            case MotionEvent.ACTION_UP:
                int pull = mPull;
                mPull = 0;
                if (!past) {
                    show(row, null, 0);
                    break;
                }
                mRefreshing = true;
                show(row, "正在加载...", mThreshold);
                if (pull > 0) {
                    // In this stub the listener is called as soon as the finger lifts; the library
                    // calls it only after the header has scrolled into its refreshing place.
                    mListener.onPullDownToRefresh(this);
                } else {
                    mListener.onPullUpToRefresh(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mPull = 0;
                show(row, null, 0);
                break;
        }
        return true;
    }

    private static FrameLayout indicator(Context context) {
        FrameLayout row = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xff666666);
        text.setVisibility(GONE);
        row.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        return row;
    }

    private static void show(FrameLayout row, String text, int height) {
        TextView view = (TextView) row.getChildAt(0);
        view.setText(text);
        view.getLayoutParams().height = height;
        view.setVisibility(text == null ? GONE : VISIBLE);
        view.requestLayout();
    }
}
