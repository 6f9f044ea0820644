/*
 * Shows a mixed list of StockRecord entries, where each TimerRecord becomes a time header row and
 * each RecordStock becomes a trade row. getItemViewType picks a type number from the record's
 * class. getViewLayout and getViewHolder turn that same number into the matching layout and
 * holder. The holder's bindData then fills the views from the record.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.model.RecordStock;
import com.valravo.hm.model.StockRecord;
import com.valravo.hm.model.TimerRecord;

import java.util.List;

public class SingleRecordAdapter extends AbstractAdapter<StockRecord> {

    /**
     * Type numbers must stay within 0 to getViewTypeCount minus one, because the list recycles row
     * views in separate pools per type.
     */
    private final int TIME = 0;
    private final int STOCK = 1;

    public SingleRecordAdapter(Context mContext, List<StockRecord> datas) {
        super(mContext, datas);
    }

    /**
     * Returns null for any type other than TIME or STOCK, so only those two numbers yield a
     * holder.
     */
    @Override
    IViewHolder getViewHolder(int viewType, View itemView) {

        IViewHolder holder = null;
        switch (viewType) {
            case TIME:
                holder = new TimeHodler(itemView);
                break;
            case STOCK:
                holder = new StockHodler(itemView);
                break;
        }
        return holder;
    }

    @Override
    int getViewLayout(int viewType) {
        int layout = 0;
        switch (viewType) {
            case TIME:
                layout = R.layout.lvitem_record_time;
                break;
            case STOCK:
                layout = R.layout.lvitem_record_stock;
                break;
        }
        return layout;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        StockRecord object = getDatas().get(position);
        if (object instanceof TimerRecord) {
            viewType = TIME;
        } else if (object instanceof RecordStock) {
            viewType = STOCK;
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    /**
     * Receives only TimerRecord objects, because the TIME type is chosen only for them.
     */
    class TimeHodler extends IViewHolder<TimerRecord> {

        @Bind(R.id.tvTime)
        TextView tvTime;

        public TimeHodler(View convertView) {
            super(convertView);
        }

        @Override
        public void bindData(TimerRecord tr, int position) {
            super.bindData(tr, position);
            tvTime.setText(tr.getTimeText());
        }
    }

    class StockHodler extends IViewHolder<RecordStock> {

        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvNum)
        TextView tvNum;
        @Bind(R.id.tvPriceText)
        TextView tvPriceText;
        @Bind(R.id.tvOperation)
        TextView tvOperation;

        public StockHodler(View convertView) {
            super(convertView);
        }

        @Override
        public void bindData(RecordStock t, int position) {
            super.bindData(t, position);
            tvTime.setText(t.getTime());
            tvPrice.setText(t.getPrice() + "");
            tvNum.setText(t.getCount() + "");
            // 1 = buy, 2 = sell
            switch (t.getOperation()) {
                case 1:
                    tvOperation.setText("买");
                    tvOperation.setBackgroundResource(R.drawable.red_circle_bg);
                    // Buy rows colour the price and its label red and sell rows green. Any other
                    // operation value leaves the text, background and colours as they already were
                    // on the reused view.
                    tvPriceText.setTextColor(MyAPP.getInstance().getColor(R.color.red_rising));
                    tvPrice.setTextColor(MyAPP.getInstance().getColor(R.color.red_rising));
                    break;
                case 2:
                    tvOperation.setText("卖");
                    tvOperation.setBackgroundResource(R.drawable.green_circle_bg);
                    tvPriceText.setTextColor(MyAPP.getInstance().getColor(R.color.green));
                    tvPrice.setTextColor(MyAPP.getInstance().getColor(R.color.green));
                    break;
            }
        }
    }

}
