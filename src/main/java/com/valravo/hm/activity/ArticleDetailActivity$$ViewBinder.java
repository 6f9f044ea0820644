/*
 * Connects ArticleDetailActivity's annotated fields and click handlers to its inflated layout.
 * bind looks up each view by resource id in a fixed order, casts it to the field's declared type,
 * and attaches debounced click listeners for the two thumb texts, the recommended-article row and
 * two navigation rows. It then loads three colors and four drawables from the source's resources.
 * unbind clears only the view fields, so the colors and drawables stay on the activity after it
 * runs. bind must run after the layout is set on the source, because each lookup expects its view
 * to be present.
 */
package com.valravo.hm.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;
import com.valravo.hm.widget.AbsGridView;

// Generated code from Butter Knife. Do not modify!
public class ArticleDetailActivity$$ViewBinder<T extends com.valravo.hm.activity.ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws an exception naming the field when the id is absent from the
   * source. A layout that drops any one of these ids therefore stops binding at that point and
   * leaves all later fields unset. The description string passed with each id is used only in that
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvCreateDate, "field 'tvCreateDate'");
    target.tvCreateDate = finder.castView(view, R.id.tvCreateDate, "field 'tvCreateDate'");
    view = finder.findRequiredView(source, R.id.tvCreator, "field 'tvCreator'");
    target.tvCreator = finder.castView(view, R.id.tvCreator, "field 'tvCreator'");
    view = finder.findRequiredView(source, R.id.tvClickNum, "field 'tvClickNum'");
    target.tvClickNum = finder.castView(view, R.id.tvClickNum, "field 'tvClickNum'");
    // This view both fills a field and gets a click handler, which is why the description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.tvThumbUp, "field 'tvThumbUp' and method 'onThumbUpClick'");
    target.tvThumbUp = finder.castView(view, R.id.tvThumbUp, "field 'tvThumbUp'");
    // Butter Knife's debouncing listener drops clicks that arrive before its posted re-enable has
    // run on the main thread, so a rapid double tap reaches onThumbUpClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // castParam casts the clicked view to TextView because the handler declares a TextView
        // parameter; the index arguments only feed its error message.
        target.onThumbUpClick(
          finder.<android.widget.TextView>castParam(p0, "doClick", 0, "onThumbUpClick", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tvThumbDown, "field 'tvThumbDown' and method 'onThumbDownClick'");
    target.tvThumbDown = finder.castView(view, R.id.tvThumbDown, "field 'tvThumbDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onThumbDownClick(
          finder.<android.widget.TextView>castParam(p0, "doClick", 0, "onThumbDownClick", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tvZhikuRecommendNum, "field 'tvZhikuRecommendNum'");
    target.tvZhikuRecommendNum = finder.castView(view, R.id.tvZhikuRecommendNum, "field 'tvZhikuRecommendNum'");
    view = finder.findRequiredView(source, R.id.tvZhikuRecommendRare, "field 'tvZhikuRecommendRare'");
    target.tvZhikuRecommendRare = finder.castView(view, R.id.tvZhikuRecommendRare, "field 'tvZhikuRecommendRare'");
    view = finder.findRequiredView(source, R.id.tvYujianiOperationNum, "field 'tvYujianiOperationNum'");
    target.tvYujianiOperationNum = finder.castView(view, R.id.tvYujianiOperationNum, "field 'tvYujianiOperationNum'");
    view = finder.findRequiredView(source, R.id.tvYujianiOperationRate, "field 'tvYujianiOperationRate'");
    target.tvYujianiOperationRate = finder.castView(view, R.id.tvYujianiOperationRate, "field 'tvYujianiOperationRate'");
    view = finder.findRequiredView(source, R.id.tvRecommendArticle, "field 'tvRecommendArticle'");
    target.tvRecommendArticle = finder.castView(view, R.id.tvRecommendArticle, "field 'tvRecommendArticle'");
    view = finder.findRequiredView(source, R.id.llRecommendArticle, "field 'vRecommendArticle' and method 'onRecommendArticleClick'");
    // The field is typed as a plain View, so the view is assigned without castView; the layout id
    // llRecommendArticle differs from the field name.
    target.vRecommendArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRecommendArticleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.wvArticleContent, "field 'wvArticleContent'");
    target.wvArticleContent = finder.castView(view, R.id.wvArticleContent, "field 'wvArticleContent'");
    view = finder.findRequiredView(source, R.id.tvEmptyRecommendStock, "field 'tvEmptyRecommendStock'");
    target.tvEmptyRecommendStock = finder.castView(view, R.id.tvEmptyRecommendStock, "field 'tvEmptyRecommendStock'");
    view = finder.findRequiredView(source, R.id.gvRecommendStock, "field 'gvRecommendStock'");
    target.gvRecommendStock = finder.castView(view, R.id.gvRecommendStock, "field 'gvRecommendStock'");
    view = finder.findRequiredView(source, R.id.llRecommend, "field 'llRecommend'");
    target.llRecommend = finder.castView(view, R.id.llRecommend, "field 'llRecommend'");
    view = finder.findRequiredView(source, R.id.llZhikuRecommend, "field 'llZhikuRecommend' and method 'onZhikuRecommendClick'");
    target.llZhikuRecommend = finder.castView(view, R.id.llZhikuRecommend, "field 'llZhikuRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Both navigation rows call handlers that take no parameters, so the clicked view is not
        // cast.
        target.onZhikuRecommendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llYujianiOperation, "field 'llYujianiOperation' and method 'onYujianiOperationClick'");
    target.llYujianiOperation = finder.castView(view, R.id.llYujianiOperation, "field 'llYujianiOperation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onYujianiOperationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llArticleRecommendStock, "field 'llArticleRecommendStock'");
    target.llArticleRecommendStock = finder.castView(view, R.id.llArticleRecommendStock, "field 'llArticleRecommendStock'");
    // Colors and drawables come from the source's context, so they follow that context's resource
    // configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mColorRed = res.getColor(R.color.red);
    target.mColorBlue = res.getColor(R.color.app_blue);
    target.mColorGray = res.getColor(R.color.gray_dark);
    // These drawables carry no bounds yet; ArticleDetailActivity.initDrawable sets them before
    // they are placed next to the thumb texts.
    target.mDrawableUseNormal = res.getDrawable(R.drawable.icon_use_normal);
    target.mDrawableUsePressed = res.getDrawable(R.drawable.icon_use_pressed);
    target.mDrawableUselessNormal = res.getDrawable(R.drawable.icon_useless_normal);
    target.mDrawableUselessPressed = res.getDrawable(R.drawable.icon_useless_pressed);
  }

  /**
   * Only the view references are cleared; the click listeners stay on the views and the color and
   * drawable fields keep their values.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCreateDate = null;
    target.tvCreator = null;
    target.tvClickNum = null;
    target.tvThumbUp = null;
    target.tvThumbDown = null;
    target.tvZhikuRecommendNum = null;
    target.tvZhikuRecommendRare = null;
    target.tvYujianiOperationNum = null;
    target.tvYujianiOperationRate = null;
    target.tvRecommendArticle = null;
    target.vRecommendArticle = null;
    target.wvArticleContent = null;
    target.tvEmptyRecommendStock = null;
    target.gvRecommendStock = null;
    target.llRecommend = null;
    target.llZhikuRecommend = null;
    target.llYujianiOperation = null;
    target.llArticleRecommendStock = null;
  }
}
