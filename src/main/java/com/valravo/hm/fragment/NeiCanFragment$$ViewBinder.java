package com.valravo.hm.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class NeiCanFragment$$ViewBinder<T extends NeiCanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mvpNeican, "field 'mvpNeican' and method 'onPagerChanged'");
    target.mvpNeican = finder.castView(view, R.id.mvpNeican, "field 'mvpNeican'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int p0) {
      }

      @Override public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override public void onPageSelected(int p0) {
        target.onPagerChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvArticle, "method 'onArticleClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArticleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvVideo, "method 'onVideoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick();
      }
    });
    target.tvs = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tvArticle, "field 'tvs'"), 
        finder.<TextView>findRequiredView(source, R.id.tvVideo, "field 'tvs'"));
  }

  @Override
  public void unbind(T target) {
    target.mvpNeican = null;
    target.tvs = null;
  }
}
