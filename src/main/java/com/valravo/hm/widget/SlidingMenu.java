package com.valravo.hm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A horizontal layout whose menu slides in from the left. Its one child is a horizontal row of
 * two views: the menu, given MENU_RATIO of the width, and the content, given the whole width. The
 * menu starts hidden.
 */
public class SlidingMenu extends HorizontalScrollView {
    private static final float MENU_RATIO = 0.75f;
    private static final int EDGE_DP = 24;

    private int menuWidth;
    private boolean showMenu;
    private boolean scrollable = true;
    /** Whether the current gesture may move the menu. */
    private boolean dragging;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The code relies on one child row with two children; their widths must be set before
        // super measures.
        ViewGroup row = (ViewGroup) getChildAt(0);
        menuWidth = (int) (width * MENU_RATIO);
        // Example: on 1080 px the menu gets 810 px, and the content gets the full 1080.
        row.getChildAt(0).getLayoutParams().width = menuWidth;
        row.getChildAt(1).getLayoutParams().width = width;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Scroll 0 shows the menu and menuWidth hides it; this is reapplied whenever the
            // layout changes size.
            scrollTo(showMenu ? 0 : menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // With the menu hidden only a drag from the left edge opens it; other drags belong to
            // the content (its pages).
            float edge = EDGE_DP * getResources().getDisplayMetrics().density;
            // Example: EDGE_DP 24 at density 3 gives a 72 px edge.
            dragging = scrollable && (showMenu || ev.getX() < edge);
        }
        // When not dragging, touches go to the children even if the scroll view would have taken
        // them.
        return dragging && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Returning false leaves the gesture unconsumed.
            return false;
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // On release the menu snaps to the nearer side: with menuWidth 810, scrollX 300 (below
            // 405) shows it.
            if (getScrollX() < menuWidth / 2) {
                showMenu();
            } else {
                hideMenu();
            }
            // The release is consumed without calling super, so the scroll view's own fling does
            // not run against the snap.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isShowMenu() {
        return showMenu;
    }

    public void showMenu() {
        showMenu = true;
        smoothScrollTo(0, 0);
    }

    public void hideMenu() {
        showMenu = false;
        smoothScrollTo(menuWidth, 0);
    }

    /** Whether drags move the menu; showMenu and hideMenu work either way. */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
