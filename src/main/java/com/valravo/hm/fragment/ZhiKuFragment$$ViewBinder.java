/*
 * Connects ZhiKuFragment to its layout. bind stores the pager and the two tab labels in the
 * target, forwards page selections to onPagerChanged and sends debounced label clicks to the
 * matching click handlers. unbind clears only the pager and label fields.
 */
package com.valravo.hm.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;
import com.valravo.hm.widget.MyViewPage;

public class ZhiKuFragment$$ViewBinder<T extends com.valravo.hm.fragment.ZhiKuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the field and the page-change listener.
    view = finder.findRequiredView(source, R.id.mvpZhiku, "field 'mvpZhiku' and method 'onPagerChanged'");
    target.mvpZhiku = finder.castView(view, R.id.mvpZhiku, "field 'mvpZhiku'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }
      @Override public void onPageScrollStateChanged(int state) {
      }
      // The scrolling callbacks are empty; only a completed selection reaches the target.
      @Override public void onPageSelected(int position) {
        target.onPagerChanged(position);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEmstock, "method 'onEmstockClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEmstockClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvHistroy, "method 'onHistroyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHistroyClick();
      }
    });
    // Label order must follow page order, since onPagerChanged uses the page position as the index
    // into tvs.
    target.tvs = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tvEmstock, "field 'tvs'"), 
        finder.<TextView>findRequiredView(source, R.id.tvHistroy, "field 'tvs'"));
  }

  @Override public void unbind(T target) {
    target.mvpZhiku = null;
    target.tvs = null;
  }
}
