/*
 * Shows a paged article list that a server fills, with HMPull2Refresh as the pull-to-refresh
 * controller and this pager as its listener, which supplies the adapter and loads each page.
 * onLoadData posts the request params, hands the page count, the regular articles and the
 * large-picture articles to the controller, then onRefreshComplete puts a tips row at the top of
 * the first page and finishes the refresh. Tapping the tips row opens a stock search keyboard that
 * leads to TomorrowTipsActivity. Tapping any other row marks it read, adds one to its click count
 * and opens ArticleDetailActivity.
 */
package com.valravo.hm.pager;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.activity.ArticleDetailActivity;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.activity.TomorrowTipsActivity;
import com.valravo.hm.adapter.ArticleAdapter;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.Article;
import com.valravo.hm.model.NeicanArticle;
import com.valravo.hm.model.Stock;
import com.valravo.hm.prt.HMPull2Refresh;
import com.valravo.hm.util.KeyboardUtil;
import com.valravo.hm.util.MobclickAgent;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Map;

public class ArticlePager extends PagerLoader<BaseActivity> implements
		HMPull2Refresh.IPull2RefreshListener<Article> {

	public static final int INDEX = 0;

	@Bind(R.id.lvArticle)
	protected PullToRefreshListView lvArticle;

	private HMPull2Refresh<Article, ListView> mPull2Refresh;

	private ArticleAdapter mAdapter;

	public ArticlePager(BaseActivity activity) {
		super(activity);

		// onInit runs inside the constructor, after super, because HMPull2Refresh is built around
		// lvArticle, which must already be bound by then.
		onInit();
	}

	@Override
	public void onInit() {
		mPull2Refresh = new HMPull2Refresh<Article, ListView>(mActivity,
				lvArticle, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.article_pager;
	}

	@Override
	public void onRelease() {

	}

	@Override
	public void onPreRefresh() {
		
	}

	@Override
	public BaseAdapter getAdapter(List<Article> datas) {
		// A new adapter is built on each call, and the field keeps the latest one so the click
		// handler can refresh it.
		mAdapter = new ArticleAdapter(this.mActivity, datas);
		mAdapter.setListener(new ArticleAdapter.OnAvSelectedListener<Article>() {

			@Override
			public void onSelected(int position, final Article t) {
				// Only the tips row made by getArticleTips has TYPE_TIPS. It carries no id or
				// resource, so it cannot take the detail path below.
				if (t.getType() == Article.TYPE_TIPS) {
					MobclickAgent.onModuleEvent("neican_tomorrow_tips");
					KeyboardUtil.getInstance().showKeyboardDialog(mActivity,
							lvArticle, new KeyboardUtil.OnSearchListener() {

								@Override
								public void onSearch(Stock stock) {
									Bundle bundle = new Bundle();
									bundle.putSerializable("stock", stock);
									getActivity().openActivity(
											TomorrowTipsActivity.class, bundle);
								}
							});
				} else {
					// The article is changed in place and the adapter notified, so the row shows
					// as read with its new count when the user returns.
					t.setIsReaded(Article.READED);
					t.setClickNum(t.getClickNum() + 1);
					mAdapter.notifyDataSetChanged();

					Bundle data = new Bundle();
					data.putString("articleId", t.getId());
					// Every non-tips article needs a resource here, or building the bundle fails.
					data.putString("resourceCode", t.getResource()
							.getResourceCode());
					data.putString("uniqueCode", t.getResource()
							.getUniqueCode());
					mActivity
							.openActivity(ArticleDetailActivity.class, data);
				}
			}
		});

		return mAdapter;
	}

	@Override
	public void putParams(Map<String, String> params) {

	}

	@Override
	public void onLoadData(Map<String, String> params) {
		// The params go to the server unchanged because putParams adds nothing.
		mActivity.post(HttpConfig.URL_NEICAN_ARTICLE, params,
				new CommonRequestListener() {

					@Override
					public void onFinish(BaseResponse response) {
						if (response.isSuccess()) {
							NeicanArticle neicanArticle = response
									.getObj(NeicanArticle.class);
							// When the response succeeds but yields no object, the refresh still
							// completes below.
							if (neicanArticle != null) {
								// 总页数
								int totalPage = neicanArticle.getPage()
										.getTotalPage();
								mPull2Refresh.setTotalPage(totalPage);

								// 文章列表
								List<Article> articles = neicanArticle
										.getArticleList();
								mPull2Refresh.addDatas(articles);

								// 大图文章
								List<Article> lArticles = neicanArticle
										.getLargePicArticleList();
								// Large-picture articles are added after the regular ones, and
								// only the first is typed TYPE_LARGE. For example, regular [a, b]
								// and large [c, d] give a, b, c (large), d.
								if (lArticles != null && !lArticles.isEmpty()) {
									
									lArticles.get(0).setType(Article.TYPE_LARGE);
									mPull2Refresh.addDatas(lArticles);
								}
							}
							// Both branches finish the refresh, so the pull indicator stops even
							// when the request fails.
							onRefreshComplete();
						} else {
							onRefreshComplete();
						}
					}
				});
	}

	private void onRefreshComplete() {
		// The tips row goes in only when the current page index is 1, and after that page's data
		// is added, so it sits at index 0.
		if (mPull2Refresh.getCurrentPageIndex() == 1) {
			mPull2Refresh.getList().add(0, getArticleTips());
		}
		mPull2Refresh.onRefreshComplete();
	}

	private Article getArticleTips() {
		Article article = new Article();
		article.setType(Article.TYPE_TIPS);
		article.setInfoTopic("明日股票如何操作，一查便知>>>");

		return article;
	}
}
