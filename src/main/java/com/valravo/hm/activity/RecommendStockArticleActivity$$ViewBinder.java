/*
 * Wires the recommended-stock article screen's six required views into the activity's fields: the
 * tip, stock name, recommendation time, price, change and article web view. A click on the tip
 * calls openProductActivity. Every field is set back to null on unbind.
 */
package com.valravo.hm.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class RecommendStockArticleActivity$$ViewBinder<T extends RecommendStockArticleActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip' and method 'openProductActivity'");
        // findRequiredView throws if the id is absent from the source, so the layout must contain
        // all six views.
        target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.openProductActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.tvStockName, "field 'tvStockName'");
        target.tvStockName = finder.castView(view, R.id.tvStockName, "field 'tvStockName'");
        view = finder.findRequiredView(source, R.id.tvRecommondTime, "field 'tvRecommondTime'");
        target.tvRecommondTime = finder.castView(view, R.id.tvRecommondTime, "field 'tvRecommondTime'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvIncrease, "field 'tvIncrease'");
        target.tvIncrease = finder.castView(view, R.id.tvIncrease, "field 'tvIncrease'");
        view = finder.findRequiredView(source, R.id.wvArticle, "field 'wvArticle'");
        target.wvArticle = finder.castView(view, R.id.wvArticle, "field 'wvArticle'");
    }

    /**
     * Only the field references are released; the tip's click listener stays on the view.
     */
    @Override public void unbind(T target) {
        target.tvTip = null;
        target.tvStockName = null;
        target.tvRecommondTime = null;
        target.tvPrice = null;
        target.tvIncrease = null;
        target.wvArticle = null;
    }
}
