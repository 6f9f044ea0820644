/*
 * Feeds the expression grid. Each cell is a plain ImageView built in code and showing the
 * expression's drawable, and recycled cells are reused with a new image. setData replaces the list
 * and redraws the grid.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valravo.hm.model.Expression;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板: one picture per expression, in the grid under the chat input.
 */
public class ExpressionGridAdapter extends BaseAdapter {
    /**
     * Starts empty, so the grid can be attached before any data and shows no cells. A later
     * setData(null) would make getCount fail.
     */
    private List<Expression> data = new ArrayList<Expression>();

    public void setData(List<Expression> data) {
        // The given list is kept, not copied, so later changes to it by the caller show up on the
        // next redraw.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Expression getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view is one of the ImageViews built below.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            // Converts 40 dp to pixels and truncates: density 2.0 gives 80 px, and density 1.5
            // gives 60 px.
            int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
            iv = new ImageView(parent.getContext());
            iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            // CENTER_INSIDE keeps the whole picture visible and only shrinks it, never enlarges
            // it.
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        iv.setImageResource(data.get(position).getResId());
        return iv;
    }
}
