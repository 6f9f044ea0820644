/*
 * Shows the user's collected items in a pull-to-refresh swipe list, five per page. Creation,
 * onRestart and pulling down all reload page 0 and replace the list. Pulling up appends the next
 * page only while the last page model reports more pages. pageModel, kept from the last successful
 * response, holds the paging state. The empty view replaces the list whenever the adapter ends up
 * with no items.
 */
package com.valravo.hm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.adapter.CollectAdapter;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.Collect;
import com.valravo.hm.model.PageModel;
import com.valravo.hm.titlebar.BackTitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.handmark.pulltorefresh.library.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectActivity extends
        TitleBarActivity<BackTitleBar> implements PullToRefreshBase.OnRefreshListener2<SwipeListView> {

	@Bind(R.id.lvCollect)
    PullToRefreshSwipeListView lvCollect;
	@Bind(R.id.noData)
	RelativeLayout noData;
	private CollectAdapter adapter;
	private PageModel<Collect> pageModel;

	/**
	 * Sent with every request; for example, pageIndex 2 asks for that page of five items.
	 */
	private final int PAGESIZE = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adapter = new CollectAdapter(this, new ArrayList<Collect>());
		lvCollect.setAdapter(adapter);
		lvCollect.setMode(PullToRefreshBase.Mode.BOTH);
		lvCollect.setOnRefreshListener(this);
		// The swipe list's right view width comes from a dimension resource converted to pixels.
		lvCollect.getRefreshableView().setRightViewWidth(
                getResources().getDimensionPixelSize(R.dimen.common_itemwidth_mini));

		showLoading();
        // The loading indicator shown just above is hidden by the response callback.
        loadCollectForHttp(0, true);

	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads from page 0 every time the activity returns to the front after being stopped.
		loadCollectForHttp(0, true);
	}

	private void loadCollectForHttp(int pageIndex, final boolean isClear) {

		HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", PAGESIZE + "");
        params.put("pageIndex", pageIndex + "");

		getHttpClient().post(HttpConfig.COLLECT_LIST, params, new CommonRequestListener() {
			@Override
			public void onFinish(BaseResponse response) {
				hideLoading();
				// The list is cleared even if the request fails, while the empty view state is
				// updated only on success.
				if (isClear) {
					adapter.getDatas().clear();
					adapter.notifyDataSetChanged();
				}
				if (response.isSuccess()) {

					// pageModel is replaced only on success, so after a failure pull-up paging
					// still uses the last good page counts.
					pageModel = response.getPageModel(Collect.class);
					if (pageModel != null && pageModel.getResults() != null
                            && pageModel.getResults().size() >= 0) {
						adapter.getDatas().addAll(pageModel.getResults());
						adapter.notifyDataSetChanged();
					}

					if (adapter.getDatas().size() == 0) {
						isShowEmptyView(true);
					} else {
						isShowEmptyView(false);
					}

					// onRefreshComplete runs in both branches to stop the pull indicator.
					lvCollect.onRefreshComplete();
				} else {
					showShortToast(response.getMsg());
					lvCollect.onRefreshComplete();
				}
			}
		});

	}

	/**
	 * 判断是否显示空view
	 *
	 * @param isShow
	 */
	private void isShowEmptyView(boolean isShow) {
		if (isShow) {
			noData.setVisibility(View.VISIBLE);
			lvCollect.setVisibility(View.GONE);
		} else {
			noData.setVisibility(View.GONE);
			lvCollect.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected BackTitleBar bindTitleBar() {
		return new BackTitleBar(this,getString(R.string.my_collect));
	}

	@Override
	protected int getContentViewId() {
        return R.layout.collect_activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
		loadCollectForHttp(0, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
		// More pages exist while totalPage exceeds the current index: totalPage 3 with pageIndex 2
		// loads page 3, while pageIndex 3 shows the no-more-data toast.
		if(pageModel != null && pageModel.getTotalPage() > pageModel.getPageIndex()){
			loadCollectForHttp(pageModel.getPageIndex() + 1, false);
		}else{
			showShortToast("已经没有数据了");
			lvCollect.onRefreshComplete();
		}
	}


	/**
	 * Returns the bound list view, which is null after unbind.
	 */
	public PullToRefreshSwipeListView getLvCollect() {
		return lvCollect;
	}
}
