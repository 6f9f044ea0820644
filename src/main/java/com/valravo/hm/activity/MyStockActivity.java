/*
 * Shows the user's own stock list in a pull-to-refresh swipe list and fetches it from the server
 * five items per page. onCreate calls initData, which sets up the adapter and refresh listener and
 * then requests page 0. Pulling down reloads page 0 and clears the list first. Pulling up asks for
 * the next page while the last PageModel says more pages exist. Each response appends its results
 * to the adapter's list, then shows or hides the empty-state view depending on the resulting item
 * count.
 */
package com.valravo.hm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.adapter.MyStockAdapter;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.MyStock;
import com.valravo.hm.model.PageModel;
import com.valravo.hm.titlebar.BackTitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.handmark.pulltorefresh.library.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;

/**我的自选*/
public class MyStockActivity  extends TitleBarActivity<BackTitleBar> implements
        PullToRefreshBase.OnRefreshListener2<SwipeListView> {
    /**
     * Page size, sent as a string with every list request.
     */
    private final int PAGESIZE = 5;
    private MyStockAdapter adapter;
    /**
     * Last page returned by the server. It is null until the first successful response, and
     * onPullUpToRefresh treats null as no further pages.
     */
    private PageModel<MyStock> pageModel;

    @Bind(R.id.lvMyStock)
    PullToRefreshSwipeListView lvMyStock;
    @Bind(R.id.noData)
    RelativeLayout noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        adapter = new MyStockAdapter(this, new ArrayList<MyStock>());
        lvMyStock.setAdapter(adapter);
        lvMyStock.setMode(PullToRefreshBase.Mode.BOTH);
        lvMyStock.setOnRefreshListener(this);
        // Sets the pixel width of each row's swiped-out right view from a dimension resource.
        lvMyStock.getRefreshableView().setRightViewWidth(getResources().getDimensionPixelSize(R.dimen.common_itemwidth_mini));
        // The first load does not clear, because the adapter starts with an empty list.
        loadMyStockForHttp(0, false);
    }

    private void loadMyStockForHttp(int pageIndex, final boolean isClear) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", PAGESIZE + "");
        params.put("pageIndex", pageIndex + "");
        getHttpClient().post(HttpConfig.MY_STOCK_LIST, params, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                hideLoading();
                // Clearing happens before the success check, so a failed pull-down refresh still
                // empties the data and the no-data view then becomes visible.
                if (isClear) {
                    adapter.getDatas().clear();
                }
                if (response.isSuccess()) {
                    PageModel<MyStock> pm = response.getPageModel(MyStock.class);
                    if (pm != null) {
                        pageModel = pm;
                        adapter.getDatas().addAll(pageModel.getResults());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showShortToast(response.getMsg());
                }
                // Runs on success and failure alike, so the refresh indicator always ends and the
                // list can be pulled again.
                lvMyStock.onRefreshComplete();
                if (adapter.getCount() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected BackTitleBar bindTitleBar() {
        return new BackTitleBar(this, getString(R.string.my_stock));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.my_stock_activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
        loadMyStockForHttp(0, true);
    }

    /**
     * Loads the next page only when the stored pageModel reports more pages than its current
     * index. For example, totalPage 3 with pageIndex 2 requests page 3, while pageIndex 3 shows a
     * toast instead; new results are appended, not cleared.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
        //判断有木有下一页
        if (pageModel != null && pageModel.getTotalPage() > pageModel.getPageIndex()) {
            loadMyStockForHttp(pageModel.getPageIndex() + 1, false);
        } else {
            showShortToast("已经没有数据了");
            // No request is made on this branch, so no onFinish will end the refresh and it must
            // be ended here.
            lvMyStock.onRefreshComplete();
        }
    }

    public PullToRefreshSwipeListView getLvMyStock() {
        return lvMyStock;
    }
}
