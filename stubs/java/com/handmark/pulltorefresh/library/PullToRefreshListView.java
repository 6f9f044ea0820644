// Stands in for PullToRefreshListView of the Android-PullToRefresh library (com.handmark): a
// ListView whose first row is the pull-down indicator (so adapter positions are one behind the
// list's) and whose footer is the pull-up indicator.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context, attrs);
        // The library gives this list android.R.id.list; this stub gives it no id.
        list.setId(NO_ID);
        list.addHeaderView(mHeader, null, false);
        list.addFooterView(mFooter, null, false);
        return list;
    }
}
