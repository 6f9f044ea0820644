/*
 * Lists Article items in two row kinds: Article.TYPE_NORMAL articles use item_article with
 * ArticleHolder, and all other types use item_article_large with LargeArticleHodler. Each holder
 * remembers the article and position from its last bindData and hands them to the adapter's
 * listener when tapped. getItemViewType, getViewLayout and getViewHolder must agree on the values
 * 0 and 1, and both holders load pictures through displayImage.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.model.Article;
import com.valravo.hm.model.AvModel;
import com.valravo.hm.util.DateTimeUtil;
import com.valravo.hm.util.ImageUtil;
import com.valravo.hm.util.LogUtils;

import java.util.List;

/**
 * 资讯列表详情
 */
public class ArticleAdapter extends AbstractAdapter<Article> {
	/**
	 * Holders read this at click time, so a listener set after rows were bound still gets their
	 * clicks; while it is null, clicks do nothing.
	 */
	private OnAvSelectedListener<Article> listener;
	private String host = HttpConfig.HOST;
	public void setListener(OnAvSelectedListener<Article> listener) {
		this.listener = listener;
	}
	public interface OnAvSelectedListener<T extends AvModel> {
		void onSelected(int position, T model);
	}
	public ArticleAdapter(Context context, List<Article> datas) {
		super(context, datas);
	}
	
	@Override
	IViewHolder<Article> getViewHolder(int viewType, View convertView) {
		return viewType == 0 ? new ArticleHolder(convertView) : new LargeArticleHodler(convertView);
	}
	@Override
	int getViewLayout(int viewType) {
		return viewType == 0 ? R.layout.item_article : R.layout.item_article_large;
	}
	/**
	 * Returns 0 for TYPE_NORMAL and 1 for anything else, so the list reuses a row only for a
	 * position of the same kind.
	 */
	@Override
	public int getItemViewType(int position) {
		Article article = getDatas().get(position);
		return article.getType() == Article.TYPE_NORMAL ? 0 : 1;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	class ArticleHolder extends IViewHolder<Article> {

		@Bind(R.id.tvTitle)
		TextView tvTitle; 	// 标题
		@Bind(R.id.tvDate)
		TextView tvDate;	//发布时间
		@Bind(R.id.tvReadNum)
		TextView tvReadNum; //阅读人数
		@Bind(R.id.imgArticle)
		ImageView imgArticle;//文章图片
		@Bind(R.id.tvArticleType)
		TextView tvArticleType; //文章类型
		
		@BindColor(R.color.gray)
		int colorGray;
		@BindColor(R.color.black)
		int colorBlack;
		@BindColor(R.color.red)
		int colorRed;
		@BindColor(R.color.white)
		int colorWhite;
		
		/**
		 * Stored on each bind so onFrontClick reports the row the view shows now, not the one it
		 * was created for.
		 */
		private int position = 0;
		private Article article  = null;
		
		public ArticleHolder(View convertView) {
			super(convertView);
		}

		@Override
		public void bindData(Article article, int position) {
			this.article = article;
			this.position = position;
			tvTitle.setText(article.getInfoTopic());
			tvDate.setText(toDatetime(article.getCreateTime()));
			// With a click count of 12 this shows 阅读  (12).
			tvReadNum.setText("阅读  (" + article.getClickNum() + ")");
			displayImage(article.getMainImage(), imgArticle);
			// Read articles are drawn in gray and unread ones in black, using the ints the binder
			// filled from resources.
			tvTitle.setTextColor(article.getIsReaded() == Article.READED ? colorGray : colorBlack);
			// Stock-attached articles get a red label on a white rounded background, and
			// recommended ones a white label on red. Articles with neither type hide the label
			// with GONE, so it takes no space.
			switch (article.getArticleType()) {
				case Article.ARTICLE_STOCK_ATTACH:  //附股
					tvArticleType.setText("附股");
					tvArticleType.setTextColor(colorRed);
					tvArticleType.setVisibility(View.VISIBLE);
					tvArticleType.setBackgroundResource(R.drawable.bg_white_round_red);
					break;
				case Article.ARTICLE_STOCK_RECOMMOND:  //荐股
					tvArticleType.setText("荐股");
					tvArticleType.setTextColor(colorWhite);
					tvArticleType.setVisibility(View.VISIBLE);
					tvArticleType.setBackgroundResource(R.drawable.bg_red_round);
					break;
				case Article.ARTICLE_STOCK_NONE:
					tvArticleType.setText("");
					tvArticleType.setVisibility(View.GONE);
					break;
			}
		}

		@OnClick(R.id.front)
		protected void onFrontClick() {
			if (listener != null) {
				listener.onSelected(position, article);
			}
		}
		
		/**
		 * Passes the MM月dd日 pattern to DateTimeUtil, so only month and day appear, each as two
		 * digits.
		 */
		private String toDatetime(long mills) {
			String format = "MM月dd日";
			return DateTimeUtil.getInstance().getFormattedDateString(format, mills);
		}
	}
	
	class LargeArticleHodler extends IViewHolder<Article> {
		
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.imgArticle)
		ImageView imgArticle;
		
		@BindColor(R.color.gray)
		int colorGray;
		@BindColor(R.color.black)
		int colorBlack;
		
		private int position = 0;
		private Article article = null;
		
		public LargeArticleHodler(View convertView) {
			super(convertView);
		}

		@Override
		public void bindData(Article article, int position) {
			this.article = article;
			this.position = position;
			tvTitle.setText(article.getInfoTopic());
			// Tips articles show a fixed local picture instead of a downloaded one, and the
			// read-state color is applied only to the other large articles.
			if (article.getType() == Article.TYPE_TIPS) { //明日提示
				imgArticle.setImageResource(R.drawable.img_mingritishi);
			} else {
				displayImage(article.getMainImage(), imgArticle);
				tvTitle.setTextColor(article.getIsReaded() == Article.READED ? colorGray : colorBlack);
			}
		}
		
		@OnClick(R.id.llArticleLarge)
		protected void onArticleLargeClick() { //大图点击事件
			if (listener != null) {
				listener.onSelected(position, article);
			}
		}
	}
	/**
	 * A null or empty path shows default_img. Otherwise the URL is host followed by the path, so
	 * img/1.jpg loads host plus img/1.jpg, and the URL is logged before loading.
	 */
	private void displayImage(String mainImage, ImageView imageView) {
		if (TextUtils.isEmpty(mainImage)) {
			imageView.setImageResource(R.drawable.default_img);
		} else {
			String imageUrl = host + mainImage;
			LogUtils.i("imageUrl", imageUrl);
			ImageUtil.displayImage(imageUrl, imageView);
		}
	}
}
