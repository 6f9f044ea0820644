/*
 * A dialog for choosing a year and month. It hides the picker's day column and passes the choice
 * to a listener as a "year-month" string. The picker field and the two button handlers are
 * connected by the matching view binder. After a submit or cancel, the dialog dismisses itself.
 */
package com.valravo.hm.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;

public class DateDialog extends BaseDialog {
    @Bind(R.id.datePicker) DatePicker datePicker;

    private OnDateSelectListener onDateSelectListener;

    public DateDialog(Context context) {
        super(context, R.style.date_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This assumes the picker's first child, and that child's first child, are ViewGroups. The
        // inner one must have at least three children, or the cast or the index fails here.
        ViewGroup rootView = (ViewGroup) datePicker.getChildAt(0);
        ViewGroup contentView = (ViewGroup) rootView.getChildAt(0);
        contentView.getChildAt(2).setVisibility(View.GONE); // 隐藏DatePicker的"日"部分的Spinner控件
    }

    @Override int getDialogLayoutId() {
        return R.layout.date_dialog;
    }

    /**
     * Works without a listener too: the dialog still closes.
     */
    @OnClick(R.id.btnSumbit) void submit() {
        if (onDateSelectListener != null) {
            // DatePicker months start at 0, so 1 is added. Month index 8 gives "<year>-9", with no
            // zero padding.
            onDateSelectListener.onSelect(datePicker.getYear() + "-" + (datePicker.getMonth() + 1));
        }
        dismiss();
    }

    /**
     * Replaces any earlier listener. Passing null turns off the callback.
     */
    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    public interface OnDateSelectListener {
        void onSelect(String date);
    }

    @OnClick(R.id.btnCancel) void cancelOnclick() {
        dismiss();
    }
}
