/*
 * Shows the position and trade history of one stock, identified by a code passed in the intent,
 * and lets the user add it to their own stock list from the title bar. onCreate posts the code
 * with the first entry of ShareData.YUJIAN_PRODUCTIDS and stores the returned SingleStockRecord in
 * ssr before building the views. initViewData fills the summary and flattens the grouped history
 * into one list. initAddStock sets the title bar's forward button from the position's optional
 * flag, and addOptional posts the add request, flipping that flag and rerunning initAddStock on
 * success.
 */
package com.valravo.hm.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.adapter.SingleRecordAdapter;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.OperatingRecord;
import com.valravo.hm.model.RecordStock;
import com.valravo.hm.model.SingleStockRecord;
import com.valravo.hm.model.StockRecord;
import com.valravo.hm.model.SwordPositionData;
import com.valravo.hm.model.TimerRecord;
import com.valravo.hm.titlebar.CommonTitleBar;
import com.valravo.hm.util.StringUtil;
import com.valravo.hm.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class OperatingRecordActivity extends TitleBarActivity<CommonTitleBar> {

    /**
     * Intent extra key holding the code of the stock this screen shows.
     */
    public static final String EXTRE_STOCK_CODE = "stockCode";
    /**
     * Server result for the stock, null until the request finishes. initViewData and initAddStock
     * dereference it, so they run only after a non-null response.
     */
    private SingleStockRecord ssr;


    @Bind(R.id.lvStocks)
    ListView lvStocks;
    @Bind(R.id.tvNameAndCode)
    TextView tvNameAndCode;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvIncrease)
    TextView tvIncrease;

    private SingleRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理需要 显示的股票code
        String stockCode = getIntent().getStringExtra(EXTRE_STOCK_CODE);
        //请求服务器
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        // get(0) requires the shared product id list to be non-empty.
        param.put("productId", ShareData.YUJIAN_PRODUCTIDS.get(0));
        param.put("stockCode", stockCode);
        getHttpClient().post(HttpConfig.GET_YUJIAN_HISTORIES_STOCK, param, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                hideLoading();
                // A null object means the response carried no record, so its message is shown
                // instead and no views are filled.
                ssr = response.getObj(SingleStockRecord.class);
                if (ssr != null) initViewData();
                else showLongToast(response.getMsg());
            }
        });

    }

    /**
     * 加自选
     */
    public void addOptional(final SwordPositionData spd) {
        String code = spd.getCode();
        String currentPrice = spd.getCurrent_price() + "";
        final String name = spd.getName();
        HashMap<String, String> param = new HashMap<>();
        param.put("stockCode", code);
        param.put("currPrice", currentPrice);
        showLoading();
        getHttpClient().post(HttpConfig.ADD_OPTIONAL, param, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                hideLoading();
                if (response.isSuccess()) {
                    ToastUtils.show(OperatingRecordActivity.this, "添加【" + name + "】" + response.getMsg());
                    // When called from the title bar, spd is the position object held in ssr.
                    // Setting its flag therefore makes initAddStock switch the button to the
                    // already-added state.
                    spd.setIsOptional(SwordPositionData.MY_STOCK);
                    initAddStock();
                } else {
                    ToastUtils.show(OperatingRecordActivity.this, response.getMsg());
                }
            }
        });

    }


    @Override
    protected CommonTitleBar bindTitleBar() {
        CommonTitleBar titleBar = new CommonTitleBar(this);
        // This text stays until initAddStock replaces it after the record loads.
        titleBar.setForwardText(R.string.add_my_stock);
        titleBar.setTitle(R.string.operating_record);
        titleBar.setBackwardListener(new CommonTitleBar.BackwardListener() {
            @Override
            public void onBackwardClick() {
                defaultFinish();
            }
        });
        return titleBar;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.operating_record_activity;
    }


    private void initViewData() {
        // Without position data, the summary and the add button are skipped and only the history
        // list is filled.
        if (ssr.getPositionData() != null) {
            initAddStock();
            tvNameAndCode.setText(ssr.getPositionData().getName() + " " + ssr.getPositionData().getCode());
            tvCount.setText(ssr.getPositionData().getSecurities() + "");
            tvPrice.setText(StringUtil.getInstance().getScaledString(ssr.getPositionData().getLatest_market(), 2) + "");
            // A positive ratio gets an explicit leading plus sign; zero and negative ratios use
            // the formatter's output as is, and both get a % suffix.
            if (ssr.getPositionData().getProfit_loss_ratio() > 0)
                tvIncrease.setText("+" + StringUtil.getInstance().getScaledString(ssr.getPositionData().getProfit_loss_ratio(), 2) + "%");
            else
                tvIncrease.setText(StringUtil.getInstance().getScaledString(ssr.getPositionData().getProfit_loss_ratio(), 2) + "%");
        }
        // Flattens the groups into one list: each group contributes a TimerRecord header with its
        // group name, followed by its RecordStock rows. For example, groups of 2 and 3 rows give 7
        // items.
        ArrayList<StockRecord> data = new ArrayList<>();
        for (OperatingRecord or : ssr.getHistoryData()) {
            data.add(new TimerRecord(or.getGroupName()));
            for (RecordStock rs : or.getGroupContent()) {
                data.add(rs);
            }
        }
        adapter = new SingleRecordAdapter(this, data);
        lvStocks.setAdapter(adapter);
    }

    /**
     * Chooses the forward button's behaviour from the position's flag: already added shows a
     * repeat warning, while not added calls addOptional. Any other value leaves the button
     * unchanged. Requires ssr and its position data to be non-null.
     */
    private void initAddStock() {
        if (ssr.getPositionData().getIsOptional() == SwordPositionData.MY_STOCK) {
            getTitleBar().setForwardListener(new CommonTitleBar.ForwardListener() {
                @Override
                public void onForwardClick() {
                    showShortToast("请不要重复添加");
                }
            });
            getTitleBar().setForwardText("已添加");
        } else if (ssr.getPositionData().getIsOptional() == SwordPositionData.NO_MY_STOCK) {
            getTitleBar().setForwardListener(new CommonTitleBar.ForwardListener() {
                @Override
                public void onForwardClick() {
                    addOptional(ssr.getPositionData());
                }
            });
            getTitleBar().setForwardText("加自选");
        }
    }
}
