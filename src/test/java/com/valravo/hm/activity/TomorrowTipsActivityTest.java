package com.valravo.hm.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valravo.hm.PagerHost;
import com.valravo.hm.R;
import com.valravo.hm.StandIn;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.Stock;
import com.valravo.hm.pager.ArticlePager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TomorrowTipsActivityTest {
    private PagerHost host;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        host = Robolectric.setupActivity(PagerHost.class);
        // the stock list that MainActivity loads at start
        if (ShareData.ALL_STOCKS.isEmpty()) {
            host.post(HttpConfig.URL_ALL_STOCKS, new HashMap<String, String>(), new CommonRequestListener() {
                @Override
                public void onFinish(BaseResponse response) {
                    ShareData.ALL_STOCKS.addAll(response.getList(Stock.class));
                }
            });
            StandIn.await(() -> !ShareData.ALL_STOCKS.isEmpty());
        }
    }

    @After
    public void tearDown() {
        // ButterKnife takes the next click (in the next test too) once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TomorrowTipsActivity open(Intent intent) throws Exception {
        final TomorrowTipsActivity a = Robolectric.buildActivity(TomorrowTipsActivity.class, intent).setup().get();
        StandIn.await(() -> text(a, R.id.tvPrice).length() > 0 && text(a, R.id.tvPriceMinute100).length() > 0);
        return a;
    }

    private TomorrowTipsActivity open(String code) throws Exception {
        for (Stock stock : ShareData.ALL_STOCKS) {
            if (stock.getStockCodeS().equals(code)) {
                return open(new Intent().putExtra("stock", stock));
            }
        }
        throw new AssertionError(code);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(TomorrowTipsActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void tap(View parent, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        parent.findViewById(id).performClick();
    }

    @Test
    public void theTipsRowSearchesAStockAndShowsItsTips() throws Exception {
        ArticlePager pager = new ArticlePager(host);
        host.setContentView(pager.getContainView());
        final ListView list = ((PullToRefreshListView) pager.getContainView().findViewById(R.id.lvArticle)).getRefreshableView();
        StandIn.await(() -> list.getChildCount() > 2);
        list.getChildAt(1).performClick();

        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int key : new int[]{R.id.btn600, R.id.btn5, R.id.btn1, R.id.btn9}) {
            tap(keyboard, key);
        }
        assertEquals("600519", text(keyboard, R.id.edtSearch));
        assertEquals(1, ((ListView) keyboard.findViewById(R.id.lvStocks)).getAdapter().getCount());
        tap(keyboard, R.id.btnSearchNum);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TomorrowTipsActivity.class.getName(), next.getComponent().getClassName());

        final TomorrowTipsActivity a = open(next);
        assertEquals("贵州茅台600519", text(a, R.id.tvTitle));
        StandIn.await(() -> text(a, R.id.tvTomorrowStatus).length() > 0);
        assertTrue(text(a, R.id.tvTomorrowStock).endsWith("日线操作提示"));
        assertTrue(text(a, R.id.tvTomorrowStatus).matches("买入|卖出"));
        assertTrue(text(a, R.id.tvTomorrowCondition1).contains("5日均线"));
        assertTrue(text(a, R.id.tvTomorrowCondition2).contains("10日均线"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvTomorrowCondition2).getVisibility());
    }

    @Test
    public void thePeriodTabsSwitchTheChart() throws Exception {
        final TomorrowTipsActivity a = open("600000");
        final LinearLayout dates = (LinearLayout) a.findViewById(R.id.llDates);
        assertEquals("09:40", ((TextView) dates.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.llAverageTip).getVisibility());

        tap(a.getWindow().getDecorView(), R.id.btnDay);
        StandIn.await(() -> ((TextView) dates.getChildAt(0)).getText().toString().matches("\\d\\d月\\d\\d日"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llPriceNormal).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llAverageTip).getVisibility());
        assertTrue(Double.parseDouble(text(a, R.id.tvPrice100)) > Double.parseDouble(text(a, R.id.tvPrice0)));

        tap(a.getWindow().getDecorView(), R.id.btnMinute);
        StandIn.await(() -> "09:40".equals(((TextView) dates.getChildAt(0)).getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llPriceMinute).getVisibility());
    }

    @Test
    public void aStockTooNewForTipsShowsOnlyTheChart() throws Exception {
        final TomorrowTipsActivity a = open("301999");
        StandIn.await(() -> a.findViewById(R.id.llTomorrowTips).getVisibility() == View.GONE);
        assertEquals("次新科技301999", text(a, R.id.tvTitle));
    }
}
