/*
 * Shows the user's held stock positions, one row per SwordPositionData. bindData formats the
 * profit ratio and day change as signed percentages, coloured red for gains and green otherwise.
 * Tapping a row starts OperatingRecordActivity with the row's stock code. addOptional posts the
 * stock code and current price to the add-optional endpoint and, on success, marks the position as
 * the user's own stock.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.activity.OperatingRecordActivity;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.SwordPositionData;
import com.valravo.hm.util.StringUtil;
import com.valravo.hm.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class SwordPositionAdapter extends AbstractAdapter<SwordPositionData> {

    public SwordPositionAdapter(Context context, List<SwordPositionData> datas) {
        super(context, datas);
    }

    @Override
    IViewHolder<SwordPositionData> getViewHolder(int viewType, View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    int getViewLayout(int viewType) {
        return R.layout.lvitem_swordposition_ii;
    }

    class ViewHolder extends IViewHolder<SwordPositionData> {

        @Bind(R.id.tvStockName)
        TextView tvStockName;
        @Bind(R.id.tvStockCode)
        TextView tvStockCode;
        @Bind(R.id.tvProfitRate)
        TextView tvProfitRate;
        @Bind(R.id.tvAverageBoughtPrice)
        TextView tvAverageBoughtPrice;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvRate)
        TextView tvRate;

        /**
         * The last bound record is kept because openOperatingRecord reads its code when the row is
         * tapped, which happens after bindData.
         */
        SwordPositionData spd;

        int position;

        public ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void bindData(SwordPositionData spd, int position) {
            this.spd = spd;
            this.position = position;
            // The ratio is rounded to two decimals as a string and then parsed back. A string that
            // is not a number makes parseDouble throw NumberFormatException.
            String ratio = StringUtil.getInstance().getScaledString(spd.getProfit_loss_ratio(), 2);
            double ratioD = Double.parseDouble(ratio);

            // Example: a ratio of 12.34 shows as " + 12.34%" in red. A ratio of -3.50 becomes 3.5
            // after parsing and abs, and shows as " - 3.5%" in green. Double to text drops
            // trailing zeros.
            if (ratioD > 0) {
                tvProfitRate.setText(" + " + ratioD + "%");
                tvProfitRate.setTextColor(MyAPP.getInstance().getColor(R.color.red_rising));
            } else {
                // The sign is shown by the " - " prefix, so the absolute value avoids printing a
                // second minus sign.
                ratioD = Math.abs(ratioD);
                tvProfitRate.setText(" - " + ratioD + "%");
                tvProfitRate.setTextColor(MyAPP.getInstance().getColor(R.color.green));
            }
            // The day change follows the same rounding, sign and colour rules as the profit ratio
            // above, but is written to tvRate.
            String dayChange = StringUtil.getInstance().getScaledString(spd.getDayChange(), 2);

            double dayChangeD = Double.parseDouble(dayChange);
            if (dayChangeD > 0) {
                tvRate.setText(" + " + dayChangeD + "%");
                tvRate.setTextColor(MyAPP.getInstance().getColor(R.color.red_rising));
            } else {
                dayChangeD = Math.abs(dayChangeD);

                tvRate.setText(" - " + dayChangeD + "%");
                tvRate.setTextColor(MyAPP.getInstance().getColor(R.color.green));
            }
            tvStockName.setText(spd.getName());
            tvStockCode.setText(spd.getCode());
            tvAverageBoughtPrice.setText(spd.getBuying_price() + "");
            tvPrice.setText(spd.getCurrent_price() + "");
        }

        /**
         * Sends the stock code and current price as the stockCode and currPrice form fields
         * through the activity's HTTP client. The request is asynchronous, so spd is updated only
         * later, inside onFinish.
         */
        public void addOptional(final BaseActivity context, final SwordPositionData spd) {

            final String code = spd.getCode();

            final String currentPrice = spd.getCurrent_price()+"";

            final String name = spd.getName();

            // Only these two fields are posted. The name is kept for the toast message.
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("stockCode", code);
            param.put("currPrice", currentPrice);
            context.getHttpClient()
                    .post(HttpConfig.ADD_OPTIONAL, param, new CommonRequestListener() {
                        @Override
                        public void onFinish(BaseResponse response) {
                            // On success the toast joins the stock name with the server's message,
                            // and the record is flagged MY_STOCK. On failure only the server
                            // message is shown and spd is left unchanged.
                            if (response.isSuccess()) {
                                ToastUtils.show(context, "添加【" + name + "】" + response.getMsg());
                                spd.setIsOptional(SwordPositionData.MY_STOCK);
                            } else {
                                ToastUtils.show(context, response.getMsg());
                            }
                        }
                    });
        }

        @OnClick(R.id.flContent)
        void openOperatingRecord() {
            Intent intent = new Intent(context, OperatingRecordActivity.class);
            intent.putExtra("stockCode",spd.getCode());
            context.startActivity(intent);
        }
    }


}
