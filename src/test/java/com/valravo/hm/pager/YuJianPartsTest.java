/*
 * Robolectric tests of the 预见 tab. Each test logs in, either as a new account that then buys yj001
 * or as the demo user, and swipes the main ViewPager to the tab, which starts the fragment's
 * requests. It then waits with StandIn.await for the replies to fill the preview pager, the
 * operating-record list or the positions list. Each test must wait this way before it reads those
 * views. The row helpers turn an adapter position into a child of the pull-to-refresh ListView by
 * adding its header rows and subtracting the first visible position, so scrollTo has to run before
 * row.
 */
package com.valravo.hm.pager;

import static com.valravo.hm.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.StandIn;
import com.valravo.hm.activity.MainActivity;
import com.valravo.hm.activity.OperatingRecordActivity;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.fragment.YuJianFragment;
import com.valravo.hm.model.RecordStock;
import com.valravo.hm.model.SwordInfoData;
import com.valravo.hm.model.SwordPositionData;
import com.valravo.hm.model.TimerRecord;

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

/**
 * The 预见 tab of the main screen, which YuJianFragment fills from the server stand-in. In the
 * app's locale (zh-CN) DateDialog's DatePicker shows year and month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class YuJianPartsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
    }

    @After
    public void tearDown() {
        // ButterKnife takes the next click (in the next test too) once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen of a new user who bought 预见. */
    private static MainActivity buyer() throws Exception {
        logIn(newAccount(), PWD);
        // buy returns the MainActivity it ends on, which the tests then swipe to the 预见 tab.
        return buy("yj001");
    }

    /** The main screen of the demo user, who owns nothing. */
    private static MainActivity demo() throws Exception {
        logIn(StandIn.ACCOUNT, StandIn.PASSWORD);
        return open(MainActivity.class);
    }

    /** YuJianFragment after a swipe of the main screen to its tab, which starts its requests. */
    private static YuJianFragment yujian(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewpage)).setCurrentItem(MainActivity.YUJIAN_INDEX);
        // setCurrentItem only starts the requests, so callers wait with StandIn.await before they
        // read any view the replies fill.
        return main.yuJianFragment;
    }

    /** Scrolls the list to the adapter's item and lets it lay out. */
    private static void scrollTo(ListView list, int position) {
        // setSelection counts header rows, so the header count is added to the adapter position:
        // with the one pull-down header, adapter item 0 is list position 1.
        list.setSelection(position + list.getHeaderViewsCount());
        // Lets the queued layout run so that row() finds the selected row among the laid-out
        // children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(ListView list, int position) {
        // getChildAt indexes only laid-out children, so the first visible position is subtracted:
        // with one header and first visible 5, adapter item 7 is child 7 + 1 - 5 = 3; a row off
        // screen gives null.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /**
     * getCount counts the header and footer rows, so a page of 20 records gives 22 and this
     * returns 20.
     */
    private static int rows(OperatingRecordPagerII pager) {
        // less the pull-down and pull-up rows
        return pager.lvHistory.getRefreshableView().getCount() - 2;
    }

    /** Picks a month in the DateDialog that the calendar icon of the first date row opens. */
    private static void pickMonth(OperatingRecordPagerII pager, int year, int month) {
        ListView list = pager.lvHistory.getRefreshableView();
        // Scrolls to the top first, so row 0 is laid out and row() does not return null.
        scrollTo(list, 0);
        row(list, 0).findViewById(R.id.ivData).performClick();
        DatePicker picker = (DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker);
        // DatePicker months are zero-based, so January is passed as 0; the day is fixed at 1
        // because only year and month are picked.
        picker.updateDate(year, month - 1, 1);
        // ButterKnife takes the next click once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up again for its submit button; callers then wait for the list to
        // refill with the picked month.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSumbit).performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void previewShowsTheStatisticsAndTheCurveOfTheTappedPeriod() throws Exception {
        MainActivity main = demo();
        YulanPager pager = yujian(main).yulanPager;
        // before the replies are in
        pager.llMonth.performClick();
        // The tap runs right after the swipe, before any reply has arrived, so the pager has no
        // data yet and shows the no_history toast.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.no_history)));

        // Waits for both the statistics text and the 20 values of the second trend, so that
        // neither reply is still pending when the checks below run.
        StandIn.await(() -> pager.tvTotalProfitRate.length() > 0 && pager.trv.getTrends().get(1).getValues().length == 20);
        // Asks the server directly for the first product in YUJIAN_PRODUCTIDS, so the texts are
        // compared with its reply rather than with fixed values.
        SwordInfoData info = post(HttpConfig.GET_YUJIAN_INFO, "productId", ShareData.YUJIAN_PRODUCTIDS.get(0)).getObj(SwordInfoData.class);
        assertEquals(info.getProfit_loss_ratio(), pager.tvTotalProfitRate.getText().toString());
        assertEquals(info.getMarket_ratio(), pager.tvHoldingProportion.getText().toString());
        assertTrue(pager.tvMonthlyProfit.getText().toString().endsWith("%"));
        assertEquals(20, pager.trv.getTrends().get(0).getValues().length);

        // Without this idle, ButterKnife would not take the season tap that follows.
        shadowOf(Looper.getMainLooper()).idle();
        pager.llSeason.performClick();
        // The season curve has 60 values, against 20 for the month shown before.
        assertEquals(60, pager.trv.getTrends().get(0).getValues().length);
        int orange = MyAPP.getInstance().getColor(R.color.tips_orange);
        int gray = MyAPP.getInstance().getColor(R.color.gray_dark);
        // Only the tapped row's first child may be orange; every other row in llPeriods must be
        // gray, so a mark left on the month row fails here.
        for (LinearLayout row : pager.llPeriods) {
            int mark = ((ColorDrawable) row.getChildAt(0).getBackground()).getColor();
            assertEquals(row == pager.llSeason ? orange : gray, mark);
        }
    }

    @Test
    public void recordsLoadByPageAndByPickedMonthAndOpenATrade() throws Exception {
        MainActivity main = buyer();
        OperatingRecordPagerII pager = yujian(main).operatingRecordPager;
        // The loading view shows as soon as the tab is swiped to, before any reply.
        assertEquals(View.VISIBLE, pager.rlLoading.getVisibility());
        // a pull up while the first page is on its way (the server holds its answer meanwhile)
        // asks for nothing
        ListView list = pager.lvHistory.getRefreshableView();
        // Polls until the list has an adapter, which the first click on the record tab brings.
        while (list.getAdapter() == null) {
            // The sleep is outside the synchronized block, so between passes the server can take
            // the monitor and answer.
            Thread.sleep(10);
            synchronized (StandIn.server()) {
                // Each pass clicks the record tab and idles the looper while holding the server's
                // monitor.
                click(main.findViewById(R.id.tvOperatingRecod));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // If the adapter appeared within this pass, the first page cannot have been
                // answered yet, so this pull up comes while that page is still pending.
                if (list.getAdapter() != null) {
                    pull(pager.lvHistory, false);
                }
            }
        }
        // One page is 20 records; the next pull up brings the count to 40.
        StandIn.await(() -> rows(pager) == 20);
        assertEquals(View.GONE, pager.rlLoading.getVisibility());
        assertEquals(View.GONE, pager.tvTip.getVisibility());
        // After a buyer's reply SWORD_BOUGHT is true; the demo user in
        // aUserWithoutThePurchaseSeesTheTip leaves it false.
        assertTrue(ShareData.SWORD_BOUGHT);

        // pull up at the end of the list for the next page
        scrollTo(list, rows(pager) - 1);
        // The scroll just before this brings the footer on screen, which isReadyForPullEnd
        // requires before a pull up can start.
        pull(pager.lvHistory, false);
        StandIn.await(() -> rows(pager) == 40);
        // pull down for the first page again: the old rows go at once
        pull(pager.lvHistory, true);
        // Checked straight after the pull, before the reply: the list is already cleared, so the
        // count is 0, not 40.
        assertEquals(0, rows(pager));
        StandIn.await(() -> rows(pager) == 20);

        // January 2024 holds 10 records on the server, fewer than one page.
        pickMonth(pager, 2024, 1);
        StandIn.await(() -> rows(pager) == 10);
        scrollTo(list, 0);
        // Row 0 is the date row 2024-01-30 and row 1 a trade under it.
        assertEquals("2024-01-30", text(row(list, 0), R.id.tvTime));
        View trade = row(list, 1);
        assertEquals("买", text(trade, R.id.tvOperation));
        // Tapping the trade's llParent starts OperatingRecordActivity with the code shown in that
        // row as its extra.
        trade.findViewById(R.id.llParent).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OperatingRecordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(text(trade, R.id.tvStockCode), intent.getStringExtra(OperatingRecordActivity.EXTRE_STOCK_CODE));
    }

    @Test
    public void aPositionOpensItsTradesAndIsAddedToTheWatchList() throws Exception {
        MainActivity main = buyer();
        yujian(main);
        click(main.findViewById(R.id.tvBaiWanShiPan));
        ListView list = (ListView) main.findViewById(R.id.lvShipan);
        StandIn.await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        SwordPositionData first = (SwordPositionData) list.getAdapter().getItem(0);
        assertEquals(first.getName(), text(row, R.id.tvStockName));
        // The rate is written as space, sign, space, number and percent, for example " + 12.5%".
        assertTrue(text(row, R.id.tvProfitRate).matches(" [+-] [0-9.]+%"));

        click(row.findViewById(R.id.flContent));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(first.getCode(), intent.getStringExtra(OperatingRecordActivity.EXTRE_STOCK_CODE));
        // Robolectric does not run a started intent itself, so the test builds the activity from
        // it; setup() takes it through create, start and resume.
        OperatingRecordActivity screen = Robolectric.buildActivity(OperatingRecordActivity.class, intent).setup().get();
        TextView nameAndCode = (TextView) screen.findViewById(R.id.tvNameAndCode);
        StandIn.await(() -> nameAndCode.length() > 0);
        // The title shows the name, then a space, then the code.
        assertEquals(first.getName() + " " + first.getCode(), nameAndCode.getText().toString());
        ListView trades = (ListView) screen.findViewById(R.id.lvStocks);
        // The trade list starts with a TimerRecord, followed by the position's trades, each
        // carrying its stock code.
        assertTrue(trades.getAdapter().getItem(0) instanceof TimerRecord);
        assertEquals(first.getCode(), ((RecordStock) trades.getAdapter().getItem(1)).getStockCode());

        TextView forward = (TextView) screen.findViewById(R.id.tvTitleBarForward);
        // The title button reads 加自选 before the add; after the server's reply it reads 已添加 and a
        // toast names the stock.
        assertEquals("加自选", forward.getText().toString());
        forward.performClick();
        StandIn.await(() -> "已添加".equals(forward.getText().toString()));
        assertTrue(ShadowToast.showedToast("添加【" + first.getName() + "】成功"));
    }

    @Test
    public void aUserWithoutThePurchaseSeesTheTip() throws Exception {
        MainActivity main = demo();
        OperatingRecordPagerII pager = yujian(main).operatingRecordPager;
        click(main.findViewById(R.id.tvOperatingRecod));
        // For the demo user the reply brings the tip instead of rows.
        StandIn.await(() -> pager.tvTip.getVisibility() == View.VISIBLE);
        assertFalse(ShareData.SWORD_BOUGHT);
        assertEquals(View.VISIBLE, pager.empty.getVisibility());
    }

    @Test
    public void anEmptyMonthShowsNoRecords() throws Exception {
        MainActivity main = buyer();
        OperatingRecordPagerII pager = yujian(main).operatingRecordPager;
        click(main.findViewById(R.id.tvOperatingRecod));
        StandIn.await(() -> rows(pager) == 20);
        pickMonth(pager, 2024, 6);
        // June 2024 has no records, while the first page of 20 was showing before.
        StandIn.await(() -> pager.empty.getVisibility() == View.VISIBLE);
        // the rows of the month shown before are gone
        assertEquals(0, rows(pager));
    }
}
