/*
 * Shows a list of strings, one item_gridview_stock cell each, by setting each string as that
 * cell's tvStockName text.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valravo.hm.R;

import java.util.List;

public class GridStockAdapter extends AbstractAdapter<String> {
    public GridStockAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    IViewHolder<String> getViewHolder(int viewType, View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    int getViewLayout(int viewType) {
        return R.layout.item_gridview_stock;
    }

    class ViewHolder extends IViewHolder<String> {

        public ViewHolder(View convertView) {
            super(convertView);
        }

        /**
         * Not private, because the binder assigns this field directly from the same package.
         */
        @Bind(R.id.tvStockName)
        protected TextView tvStockName;

        @Override
        public void bindData(String t, int position) {
            // Stores the string through the base holder, then shows it unchanged; a null entry
            // goes to setText as is.
            super.bindData(t, position);
            tvStockName.setText(t);
        }
    }
}
