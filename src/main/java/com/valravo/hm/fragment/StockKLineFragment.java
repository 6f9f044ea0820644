/*
 * Shows a stock's K-line chart with five period buttons, from minute through month. A button click
 * or a string setter stores the period index, restyles the buttons, switches between the minute
 * and normal price-axis panels, and passes the period string to the KlineTypeSetter. setStockKline
 * stores the kline, hands it to KlineView, and asynchronously fetches a basic quote whose values
 * fill the header labels and are reported through the setter. KlineView calls back through the
 * LeftBottomArgumentSender methods to fill the axis labels, sizing them by text length. init must
 * run, with all views bound, before any of this.
 */
package com.valravo.hm.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.model.Stock;
import com.valravo.hm.model.StockKline;
import com.valravo.hm.util.JSONUtil;
import com.valravo.hm.util.LogUtils;
import com.valravo.hm.util.StockUtil;
import com.valravo.hm.util.StringUtil;
import com.valravo.hm.widget.KlineView;

import java.util.List;

/**
 * 股票K线界面
 */
public class StockKLineFragment extends BaseFragment<BaseActivity> implements KlineView.LeftBottomArgumentSender {

    @Bind(R.id.klineView) protected KlineView klineView;
    @Bind(R.id.tvPrice) protected TextView tvPrice;
    @Bind(R.id.tvRisedPrice) protected TextView tvRisedPrice;
    @Bind(R.id.tvRise) protected TextView tvRise;
    @Bind(R.id.tvHigh) protected TextView tvHigh;
    @Bind(R.id.tvLow) protected TextView tvLow;
    @Bind(R.id.tvVolRatio) protected TextView tvVolRatio;
    @Bind(R.id.tvPERatio) protected TextView tvPERatio;
    @Bind(R.id.tvPrice0) protected TextView tvPrice0;
    @Bind(R.id.tvPrice25) protected TextView tvPrice25;
    @Bind(R.id.tvPrice50) protected TextView tvPrice50;
    @Bind(R.id.tvPrice75) protected TextView tvPrice75;
    @Bind(R.id.tvPrice100) protected TextView tvPrice100;
    @Bind(R.id.tvPriceMinute0) protected TextView tvPriceMinute0; //Minute Price
    @Bind(R.id.tvPriceMinute25) protected TextView tvPriceMinute25;
    @Bind(R.id.tvPriceMinute50) protected TextView tvPriceMinute50;
    @Bind(R.id.tvPriceMinute75) protected TextView tvPriceMinute75;
    @Bind(R.id.tvPriceMinute100) protected TextView tvPriceMinute100;
    @Bind(R.id.tvVol0) protected TextView tvVol0;
    @Bind(R.id.tvVol50) protected TextView tvVol50;
    @Bind(R.id.tvVol100) protected TextView tvVol100;
    @Bind(R.id.llDates) protected LinearLayout llDates;
    @Bind(R.id.llKlineFrame) protected LinearLayout llKlineFrame;
    @Bind(R.id.llPriceNormal) protected LinearLayout llPriceNormal;
    @Bind(R.id.llPriceMinute) protected LinearLayout llPriceMinute;
    @Bind(R.id.llAverageTip) protected LinearLayout llAverageTip;
    /* K线类型 */
    @Bind({R.id.btnMinute, R.id.btnSixty, R.id.btnDay, R.id.btnWeek, R.id.btnMonth})
    protected List<TextView> btnType;

    @Bind(R.id.btnCover) protected  TextView btnCover;

    @BindColor(R.color.gray_dark) protected int mColorGray;
    @BindColor(R.color.black) protected int mColorBlack;
    @BindColor(R.color.white) protected int mColorWhite;
    @BindColor(R.color.background_normal) protected int mColorBackgroundNormal;
    @BindDrawable(R.drawable.ic_red_indicator) protected Drawable mRedIndicator;

    private final String TAG = "KLine";
    //curve show flag
    public boolean showAverageI = true;
    public boolean showAverageII = true;
    public boolean showAverageIII = true;

    private Stock stock;
    private StockKline sk;

    /**
     * Index order matches the TYPE_ constants and the btnType list. Entry 0, "minute", marks the
     * time-share mode, which the code checks by comparing against frequences[0].
     */
    private String[] frequences = new String[]{"minute", "min60", "day", "week", "month"};
    private int curType = 0;
    private final int TYPE_MINUTE = 0;
    private final int TYPE_SIXTY = 1;
    private final int TYPE_DAY = 2;
    private final int TYPE_WEEK = 3;
    private final int TYPE_MONTH = 4;
    /**
     * Stays empty until setCurrentKlineType first runs; while empty, every frequences[0]
     * comparison takes the non-minute branch.
     */
    String frequence = "";

    /**
     * K线各指标数据的获取及相关字符串拼接、UI控制等通过该接口实现
     */
    public interface KlineTypeSetter {
        void setKlineType(String klineType);
        void onKlineGetTheLatestPrice(double latestPrice, double risePercent);
    }
    /**
     * May stay null; every call through it is guarded.
     */
    private KlineTypeSetter setter;

    /**
     * 设置K线类型选择回调接口，用以接收用户对相应类型K线的选择
     * @param setter
     */
    public void setSetter(KlineTypeSetter setter) {
        this.setter = setter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stock_kline_fragment;
    }

    @Override
    protected void init() {
        // Registers this fragment so the chart can push axis values back into the price, volume
        // and date labels.
        klineView.setSender(this);
        // setCompoundDrawables draws with the drawable's current bounds, so without setting them
        // the red indicator would have zero size.
        mRedIndicator.setBounds(0, 0, mRedIndicator.getMinimumWidth(), mRedIndicator.getMinimumHeight());
        // curType is still 0 here, so the minute button starts selected and the setter, if already
        // set, receives "minute".
        setCurrentKlineType();
    }

    /**
     * 获取小指标数据
     */
    private void initSmallArguments() {
        // A 6-character code gets a market prefix from StockUtil before it is appended to the URL;
        // any other length is sent unchanged.
        String code = sk.getStockCode();
        String mc = code;
        if (code.length() == 6) {
            mc = StockUtil.getInstance().getStockMarket(code, "") + code;
        }
        String url = HttpConfig.URL_GET_STOCK_BASIC + mc;
        LogUtils.d(TAG, "stock code = " + code);
        LogUtils.d(TAG, "stock mc = " + mc);
        LogUtils.d(TAG, "url = " + url);
        // Runs asynchronously. The callback reads the sk field at response time, copies six quote
        // values onto it, then refreshes the header.
        mActivity.getHttpClient().getVolleySingleton().addToRequestQueue(new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(TAG, "response = " + response);

                        stock = JSONUtil.parseStockBasic(response);
                        sk.setPrice(stock.getNowPrice());
                        sk.setRise(stock.getIncrease());
                        sk.setHigh(stock.getHigh());
                        sk.setLow(stock.getLow());
                        sk.setLb(stock.getLb());
                        sk.setSyl(stock.getSyl());
                        updateArguments();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a toast appears; the header keeps its previous values.
                mActivity.showShortToast("获取K线小数据失败！");
            }
        }));
    }

    @OnClick(R.id.btnMinute) protected void btnMinute() {
        curType = TYPE_MINUTE;
        setCurrentKlineType();
    }

    @OnClick(R.id.btnSixty) protected void btnSixty() {
        curType = TYPE_SIXTY;
        setCurrentKlineType();
    }

    @OnClick(R.id.btnDay) protected void btnDay() {
        curType = TYPE_DAY;
        setCurrentKlineType();
    }

    @OnClick(R.id.btnWeek) protected void btnWeek() {
        curType = TYPE_WEEK;
        setCurrentKlineType();
    }

    @OnClick(R.id.btnMonth) protected void btnMonth() {
        curType = TYPE_MONTH;
        setCurrentKlineType();
    }

    /**
     * 根据 K 线类型，获取请求该类型 K 线的 Json 字符串中的 frequence字段字符串
     * @param klineType
     * @return
     */
    protected String getKlineType(int klineType) {
        // Indexes 1 to 4 map directly, for example 3 to "week". Any other value, including 0,
        // negatives or 7, falls back to "minute".
        return klineType > 0 && klineType < 5 ? frequences[klineType] : frequences[0];
    }

    /**
     * 通知 activity 切换 K 线类型，改变界面部分 UI 控件的状态
     */
    protected void setCurrentKlineType() {
        //重置类型切换按钮至初始化状态
        for (TextView tv : btnType) {
            // Every button is first reset to gray text, the plain background and no indicator, so
            // only the current one ends up highlighted.
            tv.setTextColor(mColorGray);
            tv.setBackgroundColor(mColorBackgroundNormal);
            tv.setCompoundDrawables(null, null, null, null);
        }
        //重置当前选中按钮格式
        TextView currTv = btnType.get(curType);
        currTv.setTextColor(mColorBlack);
        currTv.setCompoundDrawables(null, mRedIndicator, null, null);
        // Minute and month are the left and right ends of the button group, so they use rounded
        // backgrounds. The loop gave each end a flat color, so any end button that is not selected
        // gets its gray rounded shape back. For day (2): day turns white, minute gets
        // bg_gray_left_round and month gets bg_gray_right_round.
        if (curType == TYPE_MINUTE) {
            currTv.setBackgroundResource(R.drawable.bg_white_left_round);
            btnType.get(TYPE_MONTH).setBackgroundResource(R.drawable.bg_gray_right_round);
        } else if (curType == TYPE_MONTH) {
            currTv.setBackgroundResource(R.drawable.bg_white_right_round);
            btnType.get(TYPE_MINUTE).setBackgroundResource(R.drawable.bg_gray_left_round);
        } else {
            currTv.setBackgroundColor(mColorWhite);
            btnType.get(TYPE_MINUTE).setBackgroundResource(R.drawable.bg_gray_left_round);
            btnType.get(TYPE_MONTH).setBackgroundResource(R.drawable.bg_gray_right_round);
        }
        frequence = frequences[curType];
        // Minute mode shows the minute price column and hides both the normal column and the
        // moving-average tip; other periods do the opposite.
        if (frequence.equals(frequences[0])) {
            llPriceMinute.setVisibility(View.VISIBLE);
            llPriceNormal.setVisibility(View.GONE);
            llAverageTip.setVisibility(View.GONE);
        } else {
            llPriceMinute.setVisibility(View.GONE);
            llPriceNormal.setVisibility(View.VISIBLE);
            llAverageTip.setVisibility(View.VISIBLE);
        }
        // The setter receives the frequence string, for example "min60" for the sixty-minute
        // button.
        if (setter != null) setter.setKlineType(frequence);
    }

    /**
     * 单独设置 K 线类型
     * @param klineType
     */
    public void setCurrentKlineType(String klineType) {
        // Literal-first equals makes a null argument fall through to the else branch, so null and
        // unknown strings select minute, as does "Minute".
        if ("minute".equals(klineType) || "Minute".equals(klineType)) {
            curType = TYPE_MINUTE;
        } else if ("min60".equals(klineType)) {
            curType = TYPE_SIXTY;
        } else if ("day".equals(klineType)) {
            curType = TYPE_DAY;
        } else if ("week".equals(klineType)) {
            curType = TYPE_WEEK;
        } else if ("month".equals(klineType)) {
            curType = TYPE_MONTH;
        } else {
            curType = TYPE_MINUTE;
        }
        setCurrentKlineType();
    }

    /**
     * 完成 K 线界面所有控件的初始化显示设置
     */
    public void setStockKline(StockKline sk) {
        // sk must be assigned before initSmallArguments, which reads its stock code; invalidate
        // makes the chart redraw with the new data.
        this.sk = sk;
        initSmallArguments(); //获取小指标数据
        klineView.setData(sk);
        klineView.invalidate();
        if (frequence.equals(frequences[0]))
            llAverageTip.setVisibility(View.GONE);
        else
            llAverageTip.setVisibility(View.VISIBLE);
    }

    /**
     * 更新 K 线界面最上方指标显示
     */
    private void updateArguments() {
        String stockName = sk.getCaption();
        String stockCode = sk.getStockCode();
        if (stockCode.length() > 6)
            stockCode = stockCode.substring(1);
        tvHigh.setText(StringUtil.getInstance().getScaledString(sk.getHigh(),2));
        tvLow.setText(StringUtil.getInstance().getScaledString(sk.getLow(), 2));
        tvVolRatio.setText(StringUtil.getInstance().getScaledString(sk.getLb(), 2));
        tvPERatio.setText(StringUtil.getInstance().getScaledString(sk.getSyl(), 2));
        String riseStr = StringUtil.getInstance().getScaledString(sk.getRise(), 2) + "%";
        // The change amount is price × rise / 100: a price of 10.50 with a rise of 2.00 gives
        // 0.21, shown as "+0.21".
        String risePriceStr = StringUtil.getInstance().getScaledString(sk.getPrice() * sk.getRise() / 100, 2);
        int color;
        // A rise of exactly zero counts as up: red, with a "+" prefix.
        if (sk.getRise() >= 0) {
            color = MyAPP.getInstance().getColor(R.color.red);
            riseStr = "+" + riseStr;
            risePriceStr = "+" + risePriceStr;
        } else {
            color = MyAPP.getInstance().getColor(R.color.green);
        }
        tvPrice.setTextColor(color);
        tvRise.setTextColor(color);
        tvRisedPrice.setTextColor(color);

        tvPrice.setText(StringUtil.getInstance().getScaledString(sk.getPrice(), 2));
        tvRise.setText(riseStr);
        tvRisedPrice.setText(risePriceStr);
        // Reports the same price and percent shown in the header to the setter.
        if (setter != null) setter.onKlineGetTheLatestPrice(sk.getPrice(), sk.getRise());
    }

    @Override
    public void setLeftPriceArguments(double[] leftArgs) {
        TextView[] tvPrices;
        // leftArgs needs at least five values. They fill the minute or normal price panel,
        // whichever the current frequence selects, and that panel's labels are then resized.
        if (!frequence.equals(frequences[0])) {
            tvPrices = new TextView[]{tvPrice0, tvPrice25, tvPrice50, tvPrice75, tvPrice100};
            tvPrice0.setText(getStandardPriceString(leftArgs[0])); //此处注意顺序！！！！
            tvPrice25.setText(getStandardPriceString(leftArgs[1]));
            tvPrice50.setText(getStandardPriceString(leftArgs[2]));
            tvPrice75.setText(getStandardPriceString(leftArgs[3]));
            tvPrice100.setText(getStandardPriceString(leftArgs[4]));
        } else {
            tvPrices = new TextView[]{tvPriceMinute0, tvPriceMinute25, tvPriceMinute50, tvPriceMinute75, tvPriceMinute100};
            tvPriceMinute0.setText(getStandardPriceString(leftArgs[0]));
            tvPriceMinute25.setText(getStandardPriceString(leftArgs[1]));
            tvPriceMinute50.setText(getStandardPriceString(leftArgs[2]));
            tvPriceMinute75.setText(getStandardPriceString(leftArgs[3]));
            tvPriceMinute100.setText(getStandardPriceString(leftArgs[4]));
        }
        useProperTextSize(tvPrices);
    }

    /**
     * 针对文字较长的 TextView，使用更小的字体
     * @param tvArray
     */
    private void useProperTextSize(TextView[] tvArray) {
        // Labels with more than 7 characters get 6sp, those with 6 or 7 get 7sp, and all others
        // 10sp. For example "12345.67", 8 characters, gets 6sp. setTextSize(float) uses sp units.
        float tsize = 10; //默认字体10sp
        for (TextView tv : tvArray) {
            if (tv.getText().length() > 7)
                tv.setTextSize(tsize * 0.6f);
            else if (tv.getText().length() > 5)
                tv.setTextSize(tsize * 0.7f);
            else
                tv.setTextSize(tsize);
        }
    }

    @Override
    public void setLeftVolumnArguments(double[] leftArgs) {
        // leftArgs needs at least three values; each is divided by 10000 before scaling to two
        // decimals, so 1234567 becomes 123.4567 before scaling.
        tvVol0.setText(getStandardVolString(leftArgs[0]));
        tvVol50.setText(getStandardVolString(leftArgs[1]));
        tvVol100.setText(getStandardVolString(leftArgs[2]));
        TextView[] tvVols = {tvVol0, tvVol50, tvVol100};
        useProperTextSize(tvVols);
    }

    @Override
    public void setBottomArguments(List<String> dates, String frequence) {
        for (int i = 0; i < llDates.getChildCount(); i++) {
            // Outside minute mode, child i shows dates[(i + 1) × 11 − 1], that is indexes 10, 21,
            // 32 and so on. dates must hold at least 11 × childCount entries. In minute mode the
            // five fixed labels are rewritten once per child.
            if (!frequence.equals("minute") && !frequence.equals("Minute")) {
                int t = 11;
                ((TextView) llDates.getChildAt(i)).setText(getStandardDateString(dates.get((i + 1) * t - 1), sk.getFrequence()));
            } else {
                setBottomArguments4Minute();
            }
        }
    }

    /**
     * 设置分时图的底部时间显示
     */
    private void setBottomArguments4Minute() {
        ((TextView) llDates.getChildAt(0)).setText("09:40");
        ((TextView) llDates.getChildAt(1)).setText("10:20");
        ((TextView) llDates.getChildAt(2)).setText("am/pm");
        ((TextView) llDates.getChildAt(3)).setText("13:40");
        ((TextView) llDates.getChildAt(4)).setText("14:20");
    }

    private String getStandardVolString(double d) {
        // Volumes are shown divided by 10000, with two decimals.
        return StringUtil.getInstance().getScaledString(d / 10000, 2);
    }

    private String getStandardPriceString(double d) {
        return StringUtil.getInstance().getScaledString(d, 2);
    }

    private String getStandardDateString(String date, String klineType) {
        return StringUtil.getInstance().getDateString(date, klineType);
    }
}
