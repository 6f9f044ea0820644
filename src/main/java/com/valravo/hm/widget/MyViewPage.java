package com.valravo.hm.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that can sit inside another one: it tells the outer pager when it still has a page
 * in the swipe's direction, so the outer pager leaves that swipe to it.
 */
public class MyViewPage extends ViewPager {

    public MyViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            // With no adapter there are no pages, so the outer pager keeps every swipe.
            return false;
        }
        // A negative direction needs a page before the current one, a positive one needs a page
        // after it; with 3 pages, item 2 cannot go right.
        return direction < 0 ? getCurrentItem() > 0 : getCurrentItem() < adapter.getCount() - 1;
    }
}
