/*
 * Lists the user's stocks, one my_stock_item row each, with a delete button per row. Each row
 * shows the name and code on a colored tag, the current price, the date it was added and its
 * increase in percent. bindData stores the item so deleteStock can read it back through getT().
 * deleteStock posts the removal and, on success, drops the item from the list and reattaches the
 * adapter to MyStockActivity's list.
 */
package com.valravo.hm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.MyStockActivity;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.MyStock;
import com.valravo.hm.util.DateTimeUtil;

import java.util.HashMap;
import java.util.List;

public class MyStockAdapter extends AbstractAdapter<MyStock> {

    /**
     * Row tags cycle through these four drawables by position.
     */
    private int[] backgroud = {R.drawable.bg_blue, R.drawable.bg_organe, R.drawable.bg_purple, R.drawable.bg_red};

    public MyStockAdapter(Context context, List<MyStock> datas) {
        super(context, datas);
    }

    @Override
    IViewHolder<MyStock> getViewHolder(int viewType, View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    int getViewLayout(int viewType) {
        return R.layout.my_stock_item;
    }

    class ViewHolder extends IViewHolder<MyStock> {

        @Bind(R.id.tvStock)
        TextView tvStock;

        @Bind(R.id.tvPrice)
        TextView tvPrice;

        @Bind(R.id.tvDate)
        TextView tvDate;

        @Bind(R.id.tvIncrease)
        TextView tvIncrease;

        @Bind(R.id.btnDelete)
        Button btnDelete;

        public ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void bindData(MyStock ms, int position) {
            super.bindData(ms, position);
            tvStock.setText(ms.getStocks().getStockName() + " " + ms.getStocks().getStockCodeS());
            // Position modulo the array length picks the drawable, e.g. position 5 gives 5 % 4 =
            // 1, bg_organe, so neighbouring rows differ.
            tvStock.setBackgroundResource(backgroud[position % backgroud.length]);
            tvPrice.setText(ms.getNowPrice()+ "");
            tvDate.setText(DateTimeUtil.getInstance().getFormattedDateString("yyyy-MM-dd", ms.getOptionalTime()));
            tvIncrease.setText(ms.getIncrease() + "%");
        }

        @OnClick(R.id.btnDelete)
        void deleteStock() {
            // The adapter's context must be a MyStockActivity, or this cast throws when delete is
            // tapped.
            final MyStockActivity activity = (MyStockActivity) context;
            final MyStock myStock = getT();
            HashMap<String, String> params = new HashMap<String, String>();
            // The id is sent wrapped in single quotes, e.g. id 42 becomes '42'.
            params.put("oIds", "'" + getT().getId() + "'");
            activity.post(HttpConfig.MY_STOCK_DELETE, params, new CommonRequestListener() {
                @Override
                public void onFinish(BaseResponse response) {
                    if (response.isSuccess()) {
                        // Removes the item the delete was tapped on, wherever the list has moved it
                        // meanwhile.
                        getDatas().remove(myStock);
                        activity.getLvMyStock().setAdapter(MyStockAdapter.this);
                        // Success shows a fixed message rather than the server's, and no loading
                        // indicator is shown around this request.
                        activity.showShortToast("删除成功");
                    } else {
                        activity.showShortToast(response.getMsg());
                    }
                }
            });
        }
    }
}
