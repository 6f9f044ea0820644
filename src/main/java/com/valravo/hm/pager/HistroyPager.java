/*
 * Shows a history list of recommended stocks filtered by period and operation type, with a ratio
 * circle of how operation types split, both refreshed through two HTTP requests. Two popup
 * spinners set the shared curPeriod and curOperation fields and then call updateStockData. That
 * method sends the list request with both filters and the breakdown request with the period only.
 * A 400 response swaps the list for a locking panel with purchase buttons, and tapping a row opens
 * the article screen for that row's stock.
 */
package com.valravo.hm.pager;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.activity.ProductCentreActivity;
import com.valravo.hm.activity.RecommendStockArticleActivity;
import com.valravo.hm.adapter.HistoryStockAdapter;
import com.valravo.hm.common.Config;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.RecommendStock;
import com.valravo.hm.popup.SpinnerPopUpWindow;
import com.valravo.hmwidget.RatioCircle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 智库
 */
public class HistroyPager extends PagerLoader<BaseActivity> {
    public static final int INDEX = 1;

    @Bind(R.id.btnPeriod)
    Button btnPeriod;

    @Bind(R.id.tvState)
    TextView tvState;

    @Bind(R.id.lvHistroy)
    ListView lvHistroy;

    @Bind(R.id.llLocking)
    LinearLayout llLocking;

    @Bind(R.id.flState)
    FrameLayout flState;

    @Bind(R.id.bgShadow)
    View bgShadow;

    @Bind(R.id.circle)
    RatioCircle circle;

    /**
     * These are the timeType request values; the period popup maps its rows 0, 1 and 2 to them in
     * order, and month is the starting choice.
     */
    public static final String PERIOD_WEEK = "1";
    public static final String PERIOD_MONTH = "2";
    public static final String PERIOD_SEASON = "3";
    private String curPeriod = PERIOD_MONTH;
    /**
     * Zero means no operation filter and is left out of the request; 1 to 4 are sent as operType.
     */
    private int curOperation = 0;
    private HistoryStockAdapter adapter;

    private SpinnerPopUpWindow periodWindow = null;
    private SpinnerPopUpWindow stateWindow = null;

    public HistroyPager(BaseActivity activity) {
        super(activity);
        onInit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.histroy_pager;
    }

    /**
     * The spinners and the adapter must exist before updateStockData, because its list callback
     * writes into adapter.getDatas().
     */
    @Override
    public void onInit() {
        initSpinner();
        adapter = new HistoryStockAdapter(getActivity(), new ArrayList<RecommendStock>());
        lvHistroy.setAdapter(adapter);
        updateStockData();
    }

    private void updateStockData() {
        // Only the list callback calls hideLoading; the breakdown request does not touch the
        // loading state.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("timeType", curPeriod);
        if (curOperation != 0) {
            params.put("operType", curOperation + "");
        }
        getActivity().getHttpClient().post(HttpConfig.ZHIKU_STOCK_HISTORYLIST, params, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                hideLoading();
                // On success a non-null list replaces the adapter's rows in place and makes the
                // list visible; a null list leaves the old rows and visibility unchanged.
                if (response.isSuccess()) {
                    List<RecommendStock> datas = response.getList(RecommendStock.class);
                    if (datas != null) {
                        adapter.getDatas().clear();
                        adapter.getDatas().addAll(datas);
                        adapter.notifyDataSetChanged();
                        llLocking.setVisibility(View.GONE);
                        lvHistroy.setVisibility(View.VISIBLE);
                    }
                } else if (response.getId() == 400) {
                    // A locked result empties the rows and hides the list behind the locking
                    // panel.
                    adapter.getDatas().clear();
                    llLocking.setVisibility(View.VISIBLE);
                    lvHistroy.setVisibility(View.GONE);
                } else {
                    // Other failures only show the server message; the current rows stay.
                    getActivity().showLongToast(response.getMsg());
                }
            }
        });

        // This request ignores curOperation, so the circle reflects the period filter alone.
        HashMap<String, String> operParams = new HashMap<>();
        operParams.put("timeType", curPeriod);
        getActivity().getHttpClient().post(HttpConfig.ZHIKU_STOCK_OPERDATA, operParams, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                if (response.isSuccess()) {
                    List<Integer> data = response.getList(Integer.class);
                    // Without a list the circle keeps what it showed.
                    if (data == null) {
                        return;
                    }
                    double[] values = new double[4];
                    // count is a double so the divisions below are floating point. For example,
                    // data [10, 20, 30, 40] sums to 100 and gives values [30, 10, 40, 20].
                    double count = 0;
                    for (int i : data) {
                        count += i;
                    }
                    // percentages of each operation type, reordered for the circle
                    values[0] = data.get(2) / count * 100;
                    values[1] = data.get(0) / count * 100;
                    values[2] = data.get(3) / count * 100;
                    values[3] = data.get(1) / count * 100;
                    circle.setSystemDpi(Config.SCREEN_DPI);
                    circle.setValues(values);
                }
            }
        });
    }

    private void initSpinner() {
        ArrayList<String> periods = new ArrayList<>();
        periods.add(getActivity().getString(R.string.week_period));
        periods.add(getActivity().getString(R.string.month_period));
        periods.add(getActivity().getString(R.string.season_period));
        // Row order here sets the switch below: row 0 week, 1 month, 2 season.
        periodWindow = new SpinnerPopUpWindow(getActivity(), periods, R.layout.period_item, R.id.tvPeriod);
        periodWindow.setOnItemClickListener(new SpinnerPopUpWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The button takes the chosen label, and a new request goes out even when the same
                // row is picked again.
                btnPeriod.setText(periodWindow.getDatas().get(position));
                switch (position) {
                    case 0:
                        curPeriod = PERIOD_WEEK;
                        break;
                    case 1:
                        curPeriod = PERIOD_MONTH;
                        break;
                    case 2:
                        curPeriod = PERIOD_SEASON;
                        break;
                }
                updateStockData();
            }
        });

        ArrayList<String> states = new ArrayList<>();
        states.add(getActivity().getString(R.string.look_all));
        states.add(getActivity().getString(R.string.layout_positions));
        states.add(getActivity().getString(R.string.callback));
        states.add(getActivity().getString(R.string.pulling));
        states.add(getActivity().getString(R.string.profit_out));
        stateWindow = new SpinnerPopUpWindow(getActivity(), states, R.layout.operate_state_item, R.id.tvItemState);
        stateWindow.setOnItemClickListener(new SpinnerPopUpWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The five rows map to curOperation 0 to 4 in order; any other position leaves
                // curOperation unchanged but still refreshes.
                switch (position) {
                    case 0:
                        curOperation = 0;
                        break;
                    case 1:
                        curOperation = 1;
                        break;
                    case 2:
                        curOperation = 2;
                        break;
                    case 3:
                        curOperation = 3;
                        break;
                    case 4:
                        curOperation = 4;
                        break;
                }
                updateStockData();
            }
        });

        // Only the state popup darkens the background, and dismissing it hides the shadow again.
        stateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgShadow.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRelease() {

    }

    @OnClick(R.id.btnPeriod)
    void showPeriodWindow(View v) {
        // Tapping the button again while the popup is open closes it.
        if (periodWindow.isShowing()) {
            periodWindow.dismiss();
        } else {
            periodWindow.showAsDropDown(btnPeriod, 0, 0);
        }
    }

    @OnClick(R.id.btnBuy)
    void openProductCentre() {
        getActivity().openActivity(ProductCentreActivity.class);
    }

    @OnClick(R.id.bntAboutZhiKu)
    void openAboutZhiku() {
        getActivity().openActivity(ProductCentreActivity.class);
    }

    @OnClick(R.id.tvState)
    void showStateWindow(View v) {
        if (stateWindow.isShowing()) {
            stateWindow.dismiss();
        } else {
            // The shadow appears 100 ms after the popup opens, and only if it is still open then,
            // so a popup closed within that delay leaves no shadow behind.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (stateWindow.isShowing()) {
                        bgShadow.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);
            // The popup is sized to flState's current width just before showing, so it spans the
            // state frame.
            stateWindow.setWidth(flState.getWidth());
            stateWindow.showAsDropDown(tvState);
        }
    }

    /**
     * Rows are read from the adapter's current data, so the position refers to the list as last
     * loaded; a "url" entry for the history article endpoint is added for the article screen.
     */
    @OnItemClick(R.id.lvHistroy)
    void openArticleActivity(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", adapter.getDatas().get(position).getId());
        bundle.putString("resouce_id", adapter.getDatas().get(position).getInfo());
        bundle.putString("uniqueCode", adapter.getDatas().get(position).getUniqueCode());
        bundle.putString("url", HttpConfig.URL_BULL_HISTORY_ARTICLE);
        getActivity().openActivity(RecommendStockArticleActivity.class, bundle);
    }

    /**
     * A no-argument Handler uses the Looper of the thread that builds the pager; showStateWindow
     * posts its delayed shadow check through it.
     */
    Handler handler = new Handler();
}
