/*
 * Binds the record list and four summary text views of OperatingRecordActivity by id in bind, and
 * nulls each of those five fields in unbind so the activity drops its view references. Each lookup
 * is required, so a layout missing any of these ids makes binding throw. The field name given in
 * each description string appears in that error message.
 */
package com.valravo.hm.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class OperatingRecordActivity$$ViewBinder<T extends com.valravo.hm.activity.OperatingRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvStocks, "field 'lvStocks'");
    target.lvStocks = finder.castView(view, R.id.lvStocks, "field 'lvStocks'");
    view = finder.findRequiredView(source, R.id.tvNameAndCode, "field 'tvNameAndCode'");
    target.tvNameAndCode = finder.castView(view, R.id.tvNameAndCode, "field 'tvNameAndCode'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvIncrease, "field 'tvIncrease'");
    target.tvIncrease = finder.castView(view, R.id.tvIncrease, "field 'tvIncrease'");
  }

  @Override public void unbind(T target) {
    target.lvStocks = null;
    target.tvNameAndCode = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.tvIncrease = null;
  }
}
