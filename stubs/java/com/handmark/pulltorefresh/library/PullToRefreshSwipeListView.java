// Stands in for PullToRefreshSwipeListView, a pull-to-refresh SwipeListView built on the
// Android-PullToRefresh library (com.handmark): the same header and footer rows as
// PullToRefreshListView around a SwipeListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshSwipeListView extends PullToRefreshAdapterViewBase<SwipeListView> {

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeListView list = new SwipeListView(context, attrs);
        list.setId(NO_ID);
        list.addHeaderView(mHeader, null, false);
        list.addFooterView(mFooter, null, false);
        return list;
    }
}
