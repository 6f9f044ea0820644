/*
 * Looks up the required list view by its id on the given source and casts it into the activity's
 * lvPurchased field. On unbind it clears that field so the view is no longer referenced.
 */
package com.valravo.hm.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class ProductCentreActivity$$ViewBinder<T extends ProductCentreActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lvPurchased, "field 'lvPurchased'");
        target.lvPurchased = finder.castView(view, R.id.lvPurchased, "field 'lvPurchased'");
    }

    @Override public void unbind(T target) {
        target.lvPurchased = null;
    }
}
