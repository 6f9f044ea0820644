/*
 * Connects the views, click handlers and resources declared on a VideoDetailActivity to its fields
 * and methods. bind looks up each view by id in the source, casts it to the field's type and
 * stores it on the target, fails when a required id is absent, and then loads three colors and
 * four drawables through the source's Context. Click handlers on the two thumb views and the two
 * recommendation rows call straight back into the target. unbind clears only the view fields, so
 * colors and drawables stay set after it runs.
 */
package com.valravo.hm.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;
import com.valravo.hm.widget.AbsGridView;

public class VideoDetailActivity$$ViewBinder<T extends com.valravo.hm.activity.VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through finder, so the same code works whether source is an Activity or a
   * View. The description string is used only in the error raised when the id is missing or the
   * view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so every field assigned below is
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvCreateDate, "field 'tvCreateDate'");
    target.tvCreateDate = finder.<TextView>castView(view, R.id.tvCreateDate, "field 'tvCreateDate'");
    view = finder.findRequiredView(source, R.id.tvCreator, "field 'tvCreator'");
    target.tvCreator = finder.<TextView>castView(view, R.id.tvCreator, "field 'tvCreator'");
    view = finder.findRequiredView(source, R.id.tvClickNum, "field 'tvClickNum'");
    target.tvClickNum = finder.<TextView>castView(view, R.id.tvClickNum, "field 'tvClickNum'");
    // The description names both the field and the handler because this one view feeds both; the
    // cast below reuses the same view before the listener is attached.
    view = finder.findRequiredView(source, R.id.tvThumbUp, "field 'tvThumbUp' and method 'onThumbUpClick'");
    target.tvThumbUp = finder.<TextView>castView(view, R.id.tvThumbUp, "field 'tvThumbUp'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // onThumbUpClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // castParam turns the clicked View into the TextView that onThumbUpClick declares; the
          // numbers give the argument positions used in its error message.
          target.onThumbUpClick(
            finder.<TextView>castParam(p0, "doClick", 0, "onThumbUpClick", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tvThumbDown, "field 'tvThumbDown' and method 'onThumbDownClick'");
    target.tvThumbDown = finder.<TextView>castView(view, R.id.tvThumbDown, "field 'tvThumbDown'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onThumbDownClick(
            finder.<TextView>castParam(p0, "doClick", 0, "onThumbDownClick", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tvZhikuRecommendNum, "field 'tvZhikuRecommendNum'");
    target.tvZhikuRecommendNum = finder.<TextView>castView(view, R.id.tvZhikuRecommendNum, "field 'tvZhikuRecommendNum'");
    view = finder.findRequiredView(source, R.id.tvZhikuRecommendRare, "field 'tvZhikuRecommendRare'");
    target.tvZhikuRecommendRare = finder.<TextView>castView(view, R.id.tvZhikuRecommendRare, "field 'tvZhikuRecommendRare'");
    view = finder.findRequiredView(source, R.id.tvYujianiOperationNum, "field 'tvYujianiOperationNum'");
    target.tvYujianiOperationNum = finder.<TextView>castView(view, R.id.tvYujianiOperationNum, "field 'tvYujianiOperationNum'");
    view = finder.findRequiredView(source, R.id.tvYujianiOperationRate, "field 'tvYujianiOperationRate'");
    target.tvYujianiOperationRate = finder.<TextView>castView(view, R.id.tvYujianiOperationRate, "field 'tvYujianiOperationRate'");
    view = finder.findRequiredView(source, R.id.tvRecommendArticle, "field 'tvRecommendArticle'");
    target.tvRecommendArticle = finder.<TextView>castView(view, R.id.tvRecommendArticle, "field 'tvRecommendArticle'");
    // No cast is needed here because the field is declared as a plain View, so the row can be any
    // layout type.
    view = finder.findRequiredView(source, R.id.llRecommendArticle, "field 'vRecommendArticle'");
    target.vRecommendArticle = view;
    view = finder.findRequiredView(source, R.id.tvEmptyRecommendStock, "field 'tvEmptyRecommendStock'");
    target.tvEmptyRecommendStock = finder.<TextView>castView(view, R.id.tvEmptyRecommendStock, "field 'tvEmptyRecommendStock'");
    view = finder.findRequiredView(source, R.id.gvRecommendStock, "field 'gvRecommendStock'");
    target.gvRecommendStock = finder.<AbsGridView>castView(view, R.id.gvRecommendStock, "field 'gvRecommendStock'");
    view = finder.findRequiredView(source, R.id.flContainer, "field 'flContainer'");
    target.flContainer = finder.<FrameLayout>castView(view, R.id.flContainer, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.svVideoDetail, "field 'vVideoDetail'");
    target.vVideoDetail = view;
    // This row has a click handler but no field, so the view is used only to attach the listener.
    view = finder.findRequiredView(source, R.id.llZhikuRecommend, "method 'onZhikuRecommendClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onZhikuRecommendClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llYujianiOperation, "method 'onYujianiOperationClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onYujianiOperationClick();
        }
      });
    // Resources come from the source's Context, so colors and drawables follow the current theme
    // and configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mColorRed = res.getColor(R.color.red);
    target.mColorBlue = res.getColor(R.color.app_blue);
    target.mColorGray = res.getColor(R.color.gray_dark);
    target.mDrawableUseNormal = res.getDrawable(R.drawable.icon_use_normal);
    target.mDrawableUsePressed = res.getDrawable(R.drawable.icon_use_pressed);
    target.mDrawableUselessNormal = res.getDrawable(R.drawable.icon_useless_normal);
    target.mDrawableUselessPressed = res.getDrawable(R.drawable.icon_useless_pressed);
  }

  /**
   * Only view references are cleared; the colors and drawables keep their values because they do
   * not hold the view tree.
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
    target.tvEmptyRecommendStock = null;
    target.gvRecommendStock = null;
    target.flContainer = null;
    target.vVideoDetail = null;
  }
}
