/*
 * Shows a list of strings in a white ListView popup sized to its content. The adapter puts each
 * string into the caller's row layout. A tap passes the row's index to the optional listener and
 * then closes the window, and getDatas returns the same list so that index can be turned back into
 * its text.
 */
package com.valravo.hm.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框: a list of text rows, each inflated from the caller's row layout with its text in the
 * given TextView; tapping a row reports its position and closes the window.
 */
public class SpinnerPopUpWindow extends PopupWindow {
    private List<String> datas;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public SpinnerPopUpWindow(Context context, ArrayList<String> datas, int itemLayoutId, int textViewId) {
        // The ListView itself is the content; true makes the window focusable.
        super(new ListView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.datas = datas;
        ListView listView = (ListView) getContentView();
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<String>(context, itemLayoutId, textViewId, datas));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap only closes the window.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                dismiss();
            }
        });
        // A background is needed for the outside touches enabled below to close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<String> getDatas() {
        return datas;
    }
}
