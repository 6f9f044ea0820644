// Stands in for SwipeListView, the swipe-to-reveal ListView that came with the pull-to-refresh
// library: a row is a horizontal layout whose front part fills the width and whose right part
// (setRightViewWidth wide) lies past it; dragging a row left scrolls that part into view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class SwipeListView extends ListView {
    private final int mTouchSlop;
    private int mRightViewWidth;
    private float mDownX;
    private float mDownY;
    private View mRow;
    private View mOpenRow;
    private int mStartScroll;
    private boolean mSwiping;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRightViewWidth(int width) {
        mRightViewWidth = width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                int position = pointToPosition((int) mDownX, (int) mDownY);
                mRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                if (mOpenRow != null && mOpenRow != mRow) {
                    mOpenRow.scrollTo(0, 0);
                    mOpenRow = null;
                }
                mStartScroll = mRow == null ? 0 : mRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                startSwipe(ev);
                break;
        }
        return mSwiping || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwiping && ev.getAction() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!mSwiping) {
            return super.onTouchEvent(ev);
        }
        int scroll = Math.max(0, Math.min(mRightViewWidth, mStartScroll - (int) (ev.getX() - mDownX)));
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mRow.scrollTo(scroll, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = scroll > mRightViewWidth / 2;
                mRow.scrollTo(open ? mRightViewWidth : 0, 0);
                mOpenRow = open ? mRow : null;
                mSwiping = false;
                break;
        }
        return true;
    }

    private boolean startSwipe(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (mRow != null && mRightViewWidth > 0 && Math.abs(dx) > mTouchSlop
                && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
            mSwiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mSwiping;
    }
}
