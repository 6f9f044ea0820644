/*
 * Wraps a pull-to-refresh list view with page-based loading: it owns the item list and the request
 * parameter map, and hands both to an IPull2RefreshListener that supplies the adapter and performs
 * each load. Construction sets the view to accept pulls in both directions, registers itself as
 * the refresh callback, asks the listener for its adapter and extra parameters, and optionally
 * triggers the first load. Pull-down empties the list and reloads page 1, while pull-up advances
 * pageIndex only while it is below the total page count. handleResponse appends a page of results
 * and ends the refresh indicator.
 */
package com.valravo.hm.prt;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.valravo.hm.activity.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A outer class of PullToRefreshListView
 * The repetitive code
 */
@SuppressWarnings("all") 
public class HMPull2Refresh<T, V extends AbsListView> implements PullToRefreshBase.OnRefreshListener2<V>{
	private BaseActivity mActivity;
	private PullToRefreshAdapterViewBase<V> mRefreshView;
	private BaseAdapter mAdapter;
	private IPull2RefreshListener<T> mRefreshListener;
	/**
	 * Both constructors overwrite this default of 3. pageIndex counts from 1, and totalPage stays
	 * 1 until setTotalPage is called, so by default no further page can be loaded.
	 */
	private int mPageSize = 3;
	private int mPageIndex = 1;
	private int mTotalPage = 1;
	/**
	 * Passed to the listener's getAdapter and changed in place (cleared, appended) rather than
	 * replaced; only release sets it to null.
	 */
	protected List<T> mList = new ArrayList<T>();
	/**
	 * Request parameters handed to onLoadData; pageSize and pageIndex are kept here as decimal
	 * strings next to whatever the listener adds in putParams.
	 */
	protected Map<String, String> mParams = new HashMap<String, String>();
	private boolean mDefaultPostRequest = true;
	
	public HMPull2Refresh(BaseActivity activity,
			PullToRefreshAdapterViewBase<V> refreshView,
			IPull2RefreshListener<T> refreshListener,
			int pageSize, boolean isPost) {
		this.mActivity = activity;
		this.mRefreshView = refreshView;
		this.mRefreshListener = refreshListener;
		this.mPageSize = pageSize;
		this.mDefaultPostRequest = isPost;
		// The callback and mode are set before initFromListener, which may start the first load;
		// that load may end in onRefreshComplete, which needs the adapter that initFromListener
		// installs.
		setRefreshListener(this);
		defaultSetting();
		
		initFromListener(mRefreshListener);
	}
	
	public HMPull2Refresh(BaseActivity activity,
			PullToRefreshAdapterViewBase<V> refreshView,
			IPull2RefreshListener<T> refreshListener) {
		this(activity, refreshView, refreshListener, 3, true);
	}
	
	public void setPageSize(int pageSize) {
		mPageSize = pageSize;
		// Written straight into the params so the next load uses the new size.
		mParams.put("pageSize", mPageSize + "");
	}

	public void setTotalPage(int totalPage) {
		mTotalPage = totalPage;
	}
	
	public int getCurrentPageIndex() {
		return mPageIndex;
	}
	
	public void setAdapter(BaseAdapter adapter) {
		this.mAdapter = adapter;
		mRefreshView.setAdapter(mAdapter);
	}

	public BaseAdapter getAdapter() {
		return mAdapter;
	}

	private void initFromListener(IPull2RefreshListener<T> refreshListener) {
		refreshListener.onPreRefresh();
		BaseAdapter adapter = refreshListener.getAdapter(mList);
		setAdapter(adapter);
		// The listener's entries go in first and append2Params runs after, so pageSize and
		// pageIndex override any same-named keys the listener put.
		refreshListener.putParams(mParams);
		append2Params();
		// With isPost false no initial load is made; a later pullToRefresh can start one.
		if (mDefaultPostRequest) {
			refreshListener.onLoadData(mParams);
		}
	}
	
	private void defaultSetting() {
		// 设置模式
		setMode(PullToRefreshBase.Mode.BOTH);
		mRefreshView.setScrollingWhileRefreshingEnabled(true);
	}
	
	public void setRefreshListener(PullToRefreshBase.OnRefreshListener2<V> listener) {
		mRefreshView.setOnRefreshListener(listener);
	}
	
	public void setMode(PullToRefreshBase.Mode mode) {
		mRefreshView.setMode(mode);
	}
	
	public V getRefreshableView() {
		return mRefreshView.getRefreshableView();
	}
	
	public List<T> getList() {
		return mList;
	}
	
	public void addData(T data) {
		if (data != null) {
			mList.add(data);
		}
	}

	public void addDatas(List<T> datas) {
		if (datas != null) {
			mList.addAll(datas);
		}
	}
	
	public void removeData(T data) {
		if (data != null) {
			mList.remove(data);
		}
	}
	
	public void removeData(int position) {
		// Out-of-range positions are ignored instead of throwing.
		if (position >= 0 && position < mList.size()) {
			mList.remove(position);
		}
	}

	/**
	 * Also resets paging to the first page; needs an adapter already set, which the constructor
	 * does.
	 */
	public void clearList() {
		mPageIndex = 1;
		mList.clear();
		mAdapter.notifyDataSetChanged();
	}
	
	private void append2Params() {
		mParams.put("pageSize", mPageSize + "");
		mParams.put("pageIndex", mPageIndex + "");
	}

	private void resetPageIndex() {
		clearList();
		mParams.put("pageIndex", mPageIndex + "");
	}
	
	private void putNextPage() {
		mPageIndex++;
		// Example: after the first load at pageIndex 1, a pull-up makes it 2 and the map carries
		// "2" to the next onLoadData.
		mParams.put("pageIndex", mPageIndex + "");
	}

	public Map<String, String> getParams() {
		return mParams;
	}
	
	/**
	 * Null or empty results still end the refresh, so the indicator stops in both branches;
	 * non-empty pages are appended after earlier ones.
	 */
	public void handleResponse(List<T> data) {
		if (data == null || data.isEmpty()) {
			onRefreshComplete();
		} else {
			mList.addAll(data);
			onRefreshComplete();
		}
	}
	
	public void pullToRefresh() {
		resetPageIndex();
		if (mRefreshListener != null) {
			mRefreshListener.onLoadData(mParams);
		}
	}
	
	public void pullToLoad() {
		// Example: with totalPage 3 and pageIndex 3, isCanLoadMore is false, so the indicator is
		// stopped and the all-loaded toast is shown instead of a request.
		if (isCanLoadMore() && mRefreshListener != null) {
			putNextPage();
			mRefreshListener.onLoadData(mParams);
		} else {
			onRefreshComplete();
			mActivity.showShortToast("已加载全部");
		}
	}
	
	public boolean isCanLoadMore() {
		// Strict comparison: pageIndex 2 of totalPage 2 allows no more loads.
		return mPageIndex < mTotalPage;
	}

	public void onRefreshComplete() {
		mActivity.hideLoading();
		mAdapter.notifyDataSetChanged();
		mRefreshView.onRefreshComplete();
	}
	
	/**
	 * Must be the last call on this object, since mList and mParams are null afterwards.
	 */
	public void release() {
		mList.clear();
		mParams.clear();
		mList = null;
		mParams = null;
		System.gc();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
		pullToRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
		pullToLoad();
	}

	/**
	 * initFromListener calls these in order: onPreRefresh, getAdapter with the list, putParams to
	 * seed the request map, then onLoadData; onLoadData is called again on every refresh and page
	 * load with the current params.
	 */
	public static interface IPull2RefreshListener<T> {
		void onPreRefresh();
		BaseAdapter getAdapter(List<T> list);
		void putParams(Map<String, String> params);
		void onLoadData(Map<String, String> params);
	}
}
