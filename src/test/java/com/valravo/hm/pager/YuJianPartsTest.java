package com.valravo.hm.pager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.StandIn;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.activity.OperatingRecordActivity;
import com.valravo.hm.adapter.SwordPositionAdapter;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.RecordStock;
import com.valravo.hm.model.SwordInfoData;
import com.valravo.hm.model.SwordPositionData;
import com.valravo.hm.model.SwordProfitData;
import com.valravo.hm.model.TimerRecord;
import com.valravo.hm.util.LoginUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The 预见 parts, created and fed as YuJianFragment does, against the server stand-in. In the app's
 * locale (zh-CN) DateDialog's DatePicker shows year and month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class YuJianPartsTest {
    /** Stands in for MainActivity, which holds YuJianFragment's pagers. */
    public static class Host extends BaseActivity {
    }

    private static int accounts;
    private StubServer server;
    private Host host;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() {
        // ButterKnife takes the next click (in the next test too) once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BaseResponse call(String url, String... params) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        final List<BaseResponse> replies = new ArrayList<BaseResponse>();
        host.getHttpClient().post(url, params.length == 0 ? null : map, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                replies.add(response);
            }
        });
        StandIn.await(() -> !replies.isEmpty());
        return replies.get(0);
    }

    private static void logIn(String phone, String pwd) throws Exception {
        List<Object> users = new ArrayList<Object>();
        LoginUtil.login(phone, pwd, users::add);
        StandIn.await(() -> !users.isEmpty());
    }

    /** A new user who bought 预见: the order is made, then the provider's notice says it is paid. */
    private void buyer() throws Exception {
        String phone = String.format("1398800%04d", ++accounts);
        call(HttpConfig.SEND_SMS, "account", phone);
        call(HttpConfig.REGISTER, "account", phone, "code", server.code(phone), "passWord", "abc123", "channel", "test");
        logIn(phone, "abc123");
        BaseResponse order = call(HttpConfig.URL_PAY, "priceId", "yj001-m");
        String orderId = new JSONObject(order.getData()).getString("orderId");
        assertTrue(call(HttpConfig.HOST + "stub/pay/notify?orderId=" + orderId).isSuccess());
    }

    /** YuJianFragment.getProductID: the ids every other request sends the first of. */
    private String productId() throws Exception {
        JSONArray ids = new JSONArray(call(HttpConfig.GET_YUJIAN_PRODUCTID).getData());
        ShareData.YUJIAN_PRODUCTIDS.clear();
        for (int i = 0; i < ids.length(); i++) {
            ShareData.YUJIAN_PRODUCTIDS.add(ids.getString(i));
        }
        return ShareData.YUJIAN_PRODUCTIDS.get(0);
    }

    /** The pager's page, as the ViewPager shows it. */
    private <P extends PagerLoader<BaseActivity>> P show(P pager) {
        host.setContentView(pager.getContainView());
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {fromY, fromY + (toY - fromY) / 4, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
    }

    /** Scrolls the list to the adapter's item and lets it lay out. */
    private static void scrollTo(ListView list, int position) {
        list.setSelection(position + list.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(ListView list, int position) {
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static int rows(OperatingRecordPagerII pager) {
        // less the pull-down and pull-up rows
        return pager.lvHistory.getRefreshableView().getCount() - 2;
    }

    /** Picks a month in the DateDialog that the calendar icon of the first date row opens. */
    private static void pickMonth(OperatingRecordPagerII pager, int year, int month) {
        ListView list = pager.lvHistory.getRefreshableView();
        scrollTo(list, 0);
        row(list, 0).findViewById(R.id.ivData).performClick();
        DatePicker picker = (DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker);
        picker.updateDate(year, month - 1, 1);
        // ButterKnife takes the next click once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSumbit).performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void previewShowsTheStatisticsAndTheCurveOfTheTappedPeriod() throws Exception {
        YulanPager pager = show(new YulanPager(host));
        pager.llMonth.performClick();
        assertTrue(ShadowToast.showedToast(host.getString(R.string.no_history)));

        String productId = productId();
        SwordInfoData info = call(HttpConfig.GET_YUJIAN_INFO, "productId", productId).getObj(SwordInfoData.class);
        pager.onInfoDataGot(info);
        pager.onProfitDataGot(call(HttpConfig.GET_YUJIAN_PROFITS, "productId", productId).getObj(SwordProfitData.class));
        assertEquals(info.getProfit_loss_ratio(), pager.tvTotalProfitRate.getText().toString());
        assertEquals(info.getMarket_ratio(), pager.tvHoldingProportion.getText().toString());
        assertTrue(pager.tvMonthlyProfit.getText().toString().endsWith("%"));
        assertEquals(20, pager.trv.getTrends().get(0).getValues().length);
        assertEquals(20, pager.trv.getTrends().get(1).getValues().length);

        shadowOf(Looper.getMainLooper()).idle();
        pager.llSeason.performClick();
        assertEquals(60, pager.trv.getTrends().get(0).getValues().length);
        int orange = MyAPP.getInstance().getColor(R.color.tips_orange);
        int gray = MyAPP.getInstance().getColor(R.color.gray_dark);
        for (LinearLayout row : pager.llPeriods) {
            int mark = ((ColorDrawable) row.getChildAt(0).getBackground()).getColor();
            assertEquals(row == pager.llSeason ? orange : gray, mark);
        }
    }

    @Test
    public void recordsLoadByPageAndByPickedMonthAndOpenATrade() throws Exception {
        buyer();
        productId();
        OperatingRecordPagerII pager = show(new OperatingRecordPagerII(host));
        assertEquals(View.VISIBLE, pager.rlLoading.getVisibility());
        pager.onInit();
        StandIn.await(() -> rows(pager) == 20);
        assertEquals(View.GONE, pager.rlLoading.getVisibility());
        assertEquals(View.GONE, pager.tvTip.getVisibility());
        assertTrue(ShareData.SWORD_BOUGHT);

        // pull up at the end of the list for the next page
        ListView list = pager.lvHistory.getRefreshableView();
        scrollTo(list, rows(pager) - 1);
        drag(pager.lvHistory, 400, 100);
        StandIn.await(() -> rows(pager) == 40);

        pickMonth(pager, 2024, 1);
        StandIn.await(() -> rows(pager) == 10);
        scrollTo(list, 0);
        assertEquals("2024-01-30", text(row(list, 0), R.id.tvTime));
        View trade = row(list, 1);
        assertEquals("买", text(trade, R.id.tvOperation));
        trade.findViewById(R.id.llParent).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(OperatingRecordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(text(trade, R.id.tvStockCode), intent.getStringExtra(OperatingRecordActivity.EXTRE_STOCK_CODE));
    }

    @Test
    public void aPositionOpensItsTradesAndIsAddedToTheWatchList() throws Exception {
        buyer();
        String productId = productId();
        List<SwordPositionData> positions = call(HttpConfig.GET_YUJIAN_POSITIONS, "productId", productId)
                .getList(SwordPositionData.class);
        ListView list = new ListView(host);
        host.setContentView(list);
        list.setAdapter(new SwordPositionAdapter(host, positions));
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        SwordPositionData first = positions.get(0);
        assertEquals(first.getName(), text(row, R.id.tvStockName));
        assertTrue(text(row, R.id.tvProfitRate).matches(" [+-] [0-9.]+%"));

        row.findViewById(R.id.flContent).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(first.getCode(), intent.getStringExtra(OperatingRecordActivity.EXTRE_STOCK_CODE));
        OperatingRecordActivity screen = Robolectric.buildActivity(OperatingRecordActivity.class, intent).setup().get();
        TextView nameAndCode = (TextView) screen.findViewById(R.id.tvNameAndCode);
        StandIn.await(() -> nameAndCode.length() > 0);
        assertEquals(first.getName() + " " + first.getCode(), nameAndCode.getText().toString());
        ListView trades = (ListView) screen.findViewById(R.id.lvStocks);
        assertTrue(trades.getAdapter().getItem(0) instanceof TimerRecord);
        assertEquals(first.getCode(), ((RecordStock) trades.getAdapter().getItem(1)).getStockCode());

        TextView forward = (TextView) screen.findViewById(R.id.tvTitleBarForward);
        assertEquals("加自选", forward.getText().toString());
        forward.performClick();
        StandIn.await(() -> "已添加".equals(forward.getText().toString()));
        assertTrue(ShadowToast.showedToast("添加【" + first.getName() + "】成功"));
    }

    @Test
    public void aUserWithoutThePurchaseSeesTheTip() throws Exception {
        logIn(StandIn.ACCOUNT, StandIn.PASSWORD);
        productId();
        OperatingRecordPagerII pager = show(new OperatingRecordPagerII(host));
        pager.onInit();
        StandIn.await(() -> pager.tvTip.getVisibility() == View.VISIBLE);
        assertFalse(ShareData.SWORD_BOUGHT);
        assertEquals(View.VISIBLE, pager.empty.getVisibility());
    }

    @Test
    public void anEmptyMonthShowsNoRecords() throws Exception {
        buyer();
        productId();
        OperatingRecordPagerII pager = show(new OperatingRecordPagerII(host));
        pager.onInit();
        StandIn.await(() -> rows(pager) == 20);
        pickMonth(pager, 2024, 6);
        StandIn.await(() -> pager.empty.getVisibility() == View.VISIBLE);
        // the rows of the month shown before are gone
        assertEquals(0, rows(pager));
    }
}
