/*
 * Connects a DateDialog to its layout. bind finds the required datePicker view, casts it and
 * stores it on the dialog. It also wires btnSumbit to submit and btnCancel to cancelOnclick. The
 * click listeners are debouncing ones, so fast repeated taps collapse into one call. unbind clears
 * only the picker field.
 */
package com.valravo.hm.dialog;

import android.view.View;
import android.widget.DatePicker;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class DateDialog$$ViewBinder<T extends DateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so the layout must contain
    // datePicker.
    view = finder.findRequiredView(source, R.id.datePicker, "field 'datePicker'");
    target.datePicker = finder.castView(view, R.id.datePicker, "field 'datePicker'");
    view = finder.findRequiredView(source, R.id.btnSumbit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'cancelOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelOnclick();
      }
    });
  }

  /**
   * Only the field is cleared. The click listeners stay attached to their buttons.
   */
  @Override public void unbind(T target) {
    target.datePicker = null;
  }
}
