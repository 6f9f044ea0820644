/*
 * Shows recommended stocks, one item_zhiku_history row each, with name, code, record time and an
 * operation label chosen from the item's status number.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.model.RecommendStock;

import java.util.List;

public class HistoryStockAdapter extends AbstractAdapter<RecommendStock> {

    public HistoryStockAdapter(Context context, List<RecommendStock> datas) {
        super(context, datas);
    }

    @Override
    IViewHolder<RecommendStock> getViewHolder(int viewType, View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    int getViewLayout(int viewType) {
        return R.layout.item_zhiku_history;
    }

    /**
     * Holds the row's four text views; the fields stay package-visible so the binder can assign
     * them directly.
     */
    class ViewHolder extends IViewHolder<RecommendStock> {
        @Bind(R.id.tvStockName)
        TextView tvStockName;

        @Bind(R.id.tvStockCode)
        TextView tvStockCode;

        @Bind(R.id.tvRecommondDate)
        TextView tvRecommondDate;

        @Bind(R.id.tvOperation)
        TextView tvOperation;

        public ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void bindData(RecommendStock bean, int position) {
            tvStockName.setText(bean.getStockName());
            tvStockCode.setText(bean.getStockCode());
            // getRecordTime is shown exactly as returned, with no date formatting applied here.
            tvRecommondDate.setText(bean.getRecordTime());
            // Statuses 1 to 4 map to layout_positions, callback, pulling and profit_out. Any other
            // status sets nothing, so tvOperation keeps whatever text it already held; e.g. status
            // 0 leaves the earlier label in place.
            switch (bean.getOperStatus()) {
                case 1:
                    tvOperation.setText(R.string.layout_positions);
                    break;
                case 2:
                    tvOperation.setText(R.string.callback);
                    break;
                case 3:
                    tvOperation.setText(R.string.pulling);
                    break;
                case 4:
                    tvOperation.setText(R.string.profit_out);
                    break;
            }
        }
    }
}
