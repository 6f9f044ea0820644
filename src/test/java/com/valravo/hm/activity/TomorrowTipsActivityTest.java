/*
 * Drives TomorrowTipsActivity the way a user reaches it: each test logs in, opens MainActivity,
 * clicks the tips row of the article list to raise a keypad popup, types digit keys, presses
 * search and takes the activity that the search starts from main. The tips helper returns only
 * once both price views have text, so every test begins from a loaded chart. The tests then check
 * the title and tips block, the period tabs swapping the chart's date labels between times and
 * month-day dates, and how the screen handles a stock with no market, no name or an unknown code,
 * built directly by tipsOf. setUp waits for ShareData.ALL_STOCKS because the keypad searches that
 * list.
 */
package com.valravo.hm.activity;

import static com.valravo.hm.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valravo.hm.R;
import com.valravo.hm.StandIn;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.model.Stock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tomorrow's tips, opened from the keypad of the 内参 article list's tips row after a login. */
@RunWith(RobolectricTestRunner.class)
public class TomorrowTipsActivityTest {
    /**
     * Opened in setUp and reused by tips() both to find the article list and to pick up the
     * activity that the search starts.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        logIn(StandIn.ACCOUNT, StandIn.PASSWORD);
        main = open(MainActivity.class);
        // the stock list that the keypad searches, which MainActivity loads at start
        StandIn.await(() -> !ShareData.ALL_STOCKS.isEmpty());
    }

    @After
    public void tearDown() {
        // ButterKnife takes the next click (in the next test too) once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the keys on the keypad that the tips row opens, searches, and opens the stock's tips. */
    private TomorrowTipsActivity tips(int... keys) throws Exception {
        // Row 1 is the tips row, after the header at row 0. Waiting for more than two children
        // makes sure that row is laid out before it is clicked.
        final ListView list = ((PullToRefreshListView) find(main.getWindow().getDecorView(), R.id.lvArticle)).getRefreshableView();
        StandIn.await(() -> list.getChildCount() > 2);
        list.getChildAt(1).performClick();
        // The keypad is read as the latest popup window, so it must be fetched after the click
        // that opens it.
        View keyboard = keyboard();
        for (int key : keys) {
            tap(keyboard, key);
        }
        tap(keyboard, R.id.btnSearchNum);
        final TomorrowTipsActivity a = next(main, TomorrowTipsActivity.class);
        // The quote and the minute chart's top price label load separately, so both must be
        // non-empty before the activity is handed back.
        StandIn.await(() -> text(a, R.id.tvPrice).length() > 0 && text(a, R.id.tvPriceMinute100).length() > 0);
        return a;
    }

    private static View keyboard() {
        // getLatestPopupWindow gives the most recent popup, so a second tips() call in the same
        // test gets the keypad that was just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(TomorrowTipsActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void tap(View parent, int id) {
        // Runs pending posts before each click. As the tearDown comment says, ButterKnife takes a
        // click only after the looper has run, so a quick second tap could otherwise be lost.
        shadowOf(Looper.getMainLooper()).idle();
        parent.findViewById(id).performClick();
    }

    @Test
    public void theTipsRowSearchesAStockAndShowsItsTips() throws Exception {
        // The 600 key followed by 5, 1 and 9 builds 600519, which the next line reads back from
        // the search field.
        final TomorrowTipsActivity a = tips(R.id.btn600, R.id.btn5, R.id.btn1, R.id.btn9);
        assertEquals("600519", text(keyboard(), R.id.edtSearch));
        // Exactly one stock in ALL_STOCKS matches the full code.
        assertEquals(1, ((ListView) keyboard().findViewById(R.id.lvStocks)).getAdapter().getCount());
        assertEquals("贵州茅台600519", text(a, R.id.tvTitle));
        // The tomorrow status arrives after the prices that tips() waited for, so it needs its own
        // wait.
        StandIn.await(() -> text(a, R.id.tvTomorrowStatus).length() > 0);
        assertTrue(text(a, R.id.tvTomorrowStock).endsWith("日线操作提示"));
        // matches() checks the whole string, so the status must be exactly one of the two words.
        assertTrue(text(a, R.id.tvTomorrowStatus).matches("买入|卖出"));
        assertTrue(text(a, R.id.tvTomorrowCondition1).contains("5日均线"));
        assertTrue(text(a, R.id.tvTomorrowCondition2).contains("10日均线"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvTomorrowCondition2).getVisibility());
    }

    @Test
    public void thePeriodTabsSwitchTheChart() throws Exception {
        final TomorrowTipsActivity a = tips(R.id.btn600, R.id.btn0, R.id.btn0, R.id.btn0);
        final LinearLayout dates = (LinearLayout) a.findViewById(R.id.llDates);
        // The minute period is the default, and its first date label is a time.
        assertEquals("09:40", ((TextView) dates.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.llAverageTip).getVisibility());

        tap(a.getWindow().getDecorView(), R.id.btnDay);
        // Day labels take a two-digit month and day form; the loop waits until the day data has
        // replaced the minute labels.
        StandIn.await(() -> ((TextView) dates.getChildAt(0)).getText().toString().matches("\\d\\d月\\d\\d日"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llPriceNormal).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llAverageTip).getVisibility());
        // On the day chart the top price label is greater than the bottom one.
        assertTrue(Double.parseDouble(text(a, R.id.tvPrice100)) > Double.parseDouble(text(a, R.id.tvPrice0)));

        tap(a.getWindow().getDecorView(), R.id.btnMinute);
        // Switching back to minutes restores the time labels.
        StandIn.await(() -> "09:40".equals(((TextView) dates.getChildAt(0)).getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llPriceMinute).getVisibility());
    }

    @Test
    public void aStockTooNewForTipsShowsOnlyTheChart() throws Exception {
        // a stock picked before leaves the keypad empty for this search
        tips(R.id.btn600, R.id.btn5, R.id.btn1, R.id.btn9);
        // Six keys make the code 301999. This search only works because the earlier pick left the
        // keypad empty, as the comment above notes.
        final TomorrowTipsActivity a = tips(R.id.btn3, R.id.btn0, R.id.btn1, R.id.btn9, R.id.btn9, R.id.btn9);
        // The tips block hides only once the tips request has answered, hence the wait rather than
        // an immediate check.
        StandIn.await(() -> a.findViewById(R.id.llTomorrowTips).getVisibility() == View.GONE);
        assertEquals("次新科技301999", text(a, R.id.tvTitle));
    }

    /** The tips screen for a stock handed on as the keypad does. */
    private static TomorrowTipsActivity tipsOf(String code, String name, String market) {
        Stock stock = new Stock();
        stock.setStockCodeS(code);
        stock.setStockName(name);
        stock.setMarket(market);
        // setup() runs the lifecycle through resume, so the screen's requests are already started
        // when the activity is returned.
        return Robolectric.buildActivity(TomorrowTipsActivity.class, new Intent().putExtra("stock", stock)).setup().get();
    }

    @Test
    public void aStockWithoutItsMarketOrNameOrUnknownToTheMarketShowsWhatThereIs() throws Exception {
        final TomorrowTipsActivity noMarket = tipsOf("600519", "贵州茅台", null);
        // With a null market the tips still load.
        StandIn.await(() -> text(noMarket, R.id.tvTomorrowStatus).length() > 0);

        TomorrowTipsActivity noName = tipsOf("600519", "", "0");
        tap(noName.getWindow().getDecorView(), R.id.btnDay);
        // With an empty name and market "0", tapping the day tab leaves no loading dialog showing.
        assertFalse(noName.getLoadingDialog().isShowing());

        final TomorrowTipsActivity unknown = tipsOf("699999", "未知股份", "0");
        // An unknown code ends in a failure toast, and the loading dialog is dismissed.
        awaitToast("网络请求失败");
        assertFalse(unknown.getLoadingDialog().isShowing());
    }
}
