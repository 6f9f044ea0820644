/*
 * Shows trade history records in one row layout. Each row shows the trade direction, date, time,
 * stock name and code, count, price and total. The holder turns the numeric direction code into a
 * label and colours the direction and count to match it. The date and time are both formatted from
 * the record's creation time.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.model.SwordHistoryData;
import com.valravo.hm.util.DateTimeUtil;

import java.util.List;

public class SwordHistoryAdapter extends AbstractAdapter<SwordHistoryData> {


    public SwordHistoryAdapter(Context context, List<SwordHistoryData> datas) {
        super(context, datas);
    }

    @Override
    IViewHolder<SwordHistoryData> getViewHolder(int viewType, View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    int getViewLayout(int viewType) {
        return R.layout.lvitem_swordhistory;
    }

    class ViewHolder extends IViewHolder<SwordHistoryData> {
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvStockName)
        TextView tvStockName;
        @Bind(R.id.tvStockCode)
        TextView tvStockCode;
        @Bind(R.id.tvDirection)
        TextView tvDirection;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvAmount)
        TextView tvAmount;
        /**
         * Holds the record and position from the last bindData call, so they follow the row as it
         * is reused.
         */
        SwordHistoryData trade;
        int position;

        public ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void bindData(SwordHistoryData trade, int position) {
            this.trade = trade;
            this.position = position;

            // The operation code must not be null, or the first equals call throws.
            String dir = trade.getOperation();
            // "1" shows as buy in red, "2" as sell in green and "3" as bonus shares in grey. Any
            // other code is shown unchanged and the two text colours stay as they were on the
            // reused view.
            if (dir.equals("1")) {
                dir = "买入";
                tvDirection.setTextColor(MyAPP.getInstance().getColor(R.color.red_rising));
                tvCount.setTextColor(MyAPP.getInstance().getColor(R.color.red_rising));
            } else if (dir.equals("2")) {
                dir = "卖出";
                tvDirection.setTextColor(MyAPP.getInstance().getColor(R.color.green));
                tvCount.setTextColor(MyAPP.getInstance().getColor(R.color.green));
            } else if (dir.equals("3")) {
                dir = "送股 ";
                tvDirection.setTextColor(MyAPP.getInstance().getColor(R.color.gary));
                tvCount.setTextColor(MyAPP.getInstance().getColor(R.color.gary));
            }

            // The same creation time is formatted twice, once as a year/month/day date and once as
            // hours and minutes, for the two separate text views.
            String date =
                    DateTimeUtil.getInstance().getFormattedDateString("yyyy/MM/dd", trade.getCreateTime());

            String time =
                    DateTimeUtil.getInstance().getFormattedDateString("HH:mm", trade.getCreateTime());

            // The date text is passed through checkNewDate with a second pattern, a separator and
            // an HTML star before display. Whatever string that returns is what the row shows.
            tvDate.setText(DateTimeUtil.getInstance().checkNewDate(date, "yy-MM-dd", "-",
                    "<a><font color=red size=\"5pt\">*</font></a>"));
            tvTime.setText(time);
            tvStockName.setText(trade.getStockName());
            tvStockCode.setText(trade.getStockCode());
            tvDirection.setText(dir);
            // Count, price and total are concatenated with an empty string so setText receives
            // text.
            tvCount.setText(trade.getCount() + "");
            tvPrice.setText(trade.getPrice() + "");
            tvAmount.setText(trade.getTotalPrice() + "");
        }
    }


}
