/*
 * Robolectric tests of the paid content, 知库's cards and history and 预见's positions, along with the
 * product centre, payment through the Alipay and UnionPay stubs, article collections and the
 * watch-list. setUp signs in with an account from newAccount(), so every test starts from a user
 * with no purchases, and tests that need one call buy with a product code. Small helpers locate a
 * list row on screen, tap it, unwrap a pull-to-refresh adapter, read a row's text, find a start
 * made for a result, open the first 知库 card and fetch the showing popup. Asynchronous results are
 * waited for with StandIn.await, and tearDown drains the main looper and sets the Alipay stub back
 * to unpaid.
 */
package com.valravo.hm.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.valravo.hm.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.valravo.hm.R;
import com.valravo.hm.StandIn;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.model.SwordPositionData;
import com.valravo.hm.util.StockUtil;
import com.valravo.hm.wxapi.CustomShareBoard;
import com.valravo.hmwidget.FlippableStackView;
import com.valravo.stub.pay.AlipayStub;
import com.valravo.stub.pay.UnionPayStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** 知库 and 预见 behind their purchase, products and payment, collections and the watch-list. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    @Before
    public void setUp() throws Exception {
        // The returned server is not kept; the tests reach it through the Screens helpers such as
        // post and buy.
        StandIn.server();
        logIn(newAccount(), PWD);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Resets the Alipay stub to unpaid, which
        // productDetailLeadsToPaymentWhichTheProvidersAnswerUnpaid relies on to get its failure.
        AlipayStub.setPaidForTest(false);
    }

    /** The list's row for a position, as laid out on the screen. */
    private static View row(ListView list, int position) throws Exception {
        // ListView children include header views and only the rows now laid out, so the adapter
        // position is shifted by both; for example, position 1 with one header and the first
        // visible position 0 is child 2.
        int index = position + list.getHeaderViewsCount() - list.getFirstVisiblePosition();
        // Waits until layout has created that child, since rows appear only after the adapter's
        // data arrives.
        StandIn.await(() -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    /** A tap on a list's row. */
    private static void tap(ListView list, int position) throws Exception {
        // performItemClick returns true only when an item-click listener handled the tap.
        assertTrue(list.performItemClick(row(list, position), position, 0));
    }

    private static ListAdapter adapter(PullToRefreshSwipeListView list) {
        // The pull-to-refresh ListView wraps the app's adapter in a HeaderViewListAdapter;
        // unwrapping it gives counts without header or footer rows.
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The screen that from has just started for a result. */
    private static ShadowActivity.IntentForResult forResult(Activity from) {
        // Consumes the plain start record first. Starts made without a result are also queued with
        // a negative request code, so the loop skips them until it reaches the one made for a
        // result.
        shadowOf(from).getNextStartedActivity();
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (started.requestCode < 0);
        return started;
    }

    /** The first card of the 知库 stack, once the cards are there. */
    private static View card(MainActivity main) throws Exception {
        click(main.btnZhiKu);
        FlippableStackView stack = (FlippableStackView) main.findViewById(R.id.stackView);
        StandIn.await(() -> stack.getAdapter() != null && stack.getChildCount() > 0);
        // The 知库 stack always holds three cards for these tests.
        assertEquals(3, stack.getAdapter().getCount());
        return stack.getChildAt(0);
    }

    @Test
    public void zhikuCardsAreLockedForANewUserAndTheirTipLeadsToTheProducts() throws Exception {
        MainActivity main = open(MainActivity.class);
        View card = card(main);
        // For a user without the product the card shows its lock and hides the gain figures, and
        // the page shows its locking banner.
        assertEquals(VISIBLE, card.findViewById(R.id.flLock).getVisibility());
        assertEquals(GONE, card.findViewById(R.id.llIncrease).getVisibility());
        View zhiku = find(main.getWindow().getDecorView(), R.id.mvpZhiku);
        StandIn.await(() -> zhiku.findViewById(R.id.llLocking).getVisibility() == VISIBLE);

        click(card.findViewById(R.id.rlParent));
        RecommendStockArticleActivity article = next(main, RecommendStockArticleActivity.class);
        StandIn.await(() -> article.tvTip.getVisibility() == VISIBLE);
        assertEquals(GONE, article.tvPrice.getVisibility());
        click(article.tvTip);
        next(article, ProductCentreActivity.class);
    }

    @Test
    public void productDetailLeadsToPaymentWhichTheProvidersAnswerUnpaid() throws Exception {
        ProductCentreActivity centre = open(ProductCentreActivity.class);
        StandIn.await(() -> centre.lvPurchased.getAdapter() != null);
        ListAdapter products = centre.lvPurchased.getAdapter();
        // Item 0 is the section heading string, and the first product is at position 1.
        assertEquals("未购买产品", products.getItem(0));
        View zhiku = row(centre.lvPurchased, 1);
        assertEquals("知库·牛股推荐", text(zhiku, R.id.tvName));
        click(zhiku.findViewById(R.id.btnDetail));
        ProductDetailActivity detail = next(centre, ProductDetailActivity.class);
        // The detail lists three price options, the first costing 298.
        StandIn.await(() -> detail.llParent.getChildCount() == 3);
        assertEquals("298", text(detail.llParent.getChildAt(0), R.id.tvPrice));
        click(detail.ivServices);
        assertEquals(CustomerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        click(detail.llParent.getChildAt(0).findViewById(R.id.btnBuy));
        PayActivity pay = next(detail, PayActivity.class);
        assertEquals("¥ 298", pay.tvPrice.getText().toString());
        assertEquals("30天", pay.tvDeadline.getText().toString());
        // The default provider is Alipay, whose stub answers unpaid, so the payment fails with a
        // toast.
        click(pay.findViewById(R.id.btnPay));
        awaitToast("支付失败");

        // Clears earlier toasts so the next awaitToast waits for the UnionPay failure rather than
        // matching the Alipay one.
        ShadowToast.reset();
        click(pay.findViewById(R.id.llUnionopay));
        click(pay.findViewById(R.id.btnPay));
        StandIn.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult union = forResult(pay);
        assertEquals(10, union.requestCode);
        // Runs the UnionPay stub activity with the intent PayActivity sent, waits for it to
        // finish, then hands its result code and intent back to PayActivity, as the system would.
        UnionPayStub stub = Robolectric.buildActivity(UnionPayStub.class, union.intent).setup().get();
        StandIn.await(stub::isFinishing);
        shadowOf(pay).receiveResult(union.intent, shadowOf(stub).getResultCode(), shadowOf(stub).getResultIntent());
        awaitToast("支付失败");
        // After the failure PayActivity starts no other screen.
        assertNull(shadowOf(pay).peekNextStartedActivity());
    }

    @Test
    public void tapsOnAnArticleOrProductTheServerDoesNotKnowDoNothing() throws Exception {
        // Ids that the server does not know give the not-found toasts; the collect tap then opens
        // no loading dialog, and the product body tap starts nothing.
        RecommendStockArticleActivity article = Robolectric.buildActivity(RecommendStockArticleActivity.class,
                new Intent().putExtra("id", "none").putExtra("resouce_id", "none")).setup().get();
        awaitToast("文章不存在");
        click(article.findViewById(R.id.btnTitleBarCollect));
        assertFalse(article.getLoadingDialog().isShowing());

        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("productId", "none").putExtra("productName", "产品")).setup().get();
        awaitToast("产品不存在");
        click(detail.ivBody);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void paidPurchaseUnlocksTheZhikuCardsAndShowsInTheProducts() throws Exception {
        MainActivity main = buy("zk001");
        View card = card(main);
        assertEquals(GONE, card.findViewById(R.id.flLock).getVisibility());
        assertEquals(VISIBLE, card.findViewById(R.id.llIncrease).getVisibility());
        // Once the product is bought, the card shows its reason line and the article shows the
        // current price instead of the tip.
        assertTrue(text(card, R.id.tvReason).startsWith("推荐理由:"));
        click(card.findViewById(R.id.rlParent));
        RecommendStockArticleActivity article = next(main, RecommendStockArticleActivity.class);
        StandIn.await(() -> article.tvPrice.getText().toString().startsWith("当前价"));
        assertEquals(GONE, article.tvTip.getVisibility());

        ProductCentreActivity centre = open(ProductCentreActivity.class);
        StandIn.await(() -> centre.lvPurchased.getAdapter() != null);
        assertEquals("已购买产品", centre.lvPurchased.getAdapter().getItem(0));
        // The purchased product's row shows the 30-day term bought.
        assertEquals("30天", text(row(centre.lvPurchased, 1), R.id.tvDeadline));
    }

    @Test
    public void historyOfABuyerFiltersByPeriodAndOperation() throws Exception {
        MainActivity main = buy("zk001");
        click(main.btnZhiKu);
        View zhiku = find(main.getWindow().getDecorView(), R.id.mvpZhiku);
        click(main.findViewById(R.id.tvHistroy));
        ListView list = (ListView) find(zhiku, R.id.lvHistroy);
        // a month by default, as of the stand-in's last trading day
        StandIn.await(() -> list.getAdapter().getCount() == 5);
        assertEquals("布局", text(row(list, 0), R.id.tvOperation));

        click(zhiku.findViewById(R.id.btnPeriod));
        // Item 0 of the period popup selects the week, and the button then shows its label.
        tap((ListView) popup().getContentView(), 0);
        StandIn.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("周", ((TextView) zhiku.findViewById(R.id.btnPeriod)).getText().toString());

        click(zhiku.findViewById(R.id.tvState));
        PopupWindow states = popup();
        // 100 ms of looper time lets the state popup finish showing; the shadow behind it shows
        // while it is open and hides when an item is chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(VISIBLE, zhiku.findViewById(R.id.bgShadow).getVisibility());
        // Item 4 of the states popup keeps one record, whose operation is 获利出局.
        tap((ListView) states.getContentView(), 4);
        assertEquals(GONE, zhiku.findViewById(R.id.bgShadow).getVisibility());
        StandIn.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("获利出局", text(row(list, 0), R.id.tvOperation));
        tap(list, 0);
        Intent article = shadowOf(main).getNextStartedActivity();
        // A history row opens the article screen with the URL_BULL_HISTORY_ARTICLE address as its
        // extra.
        assertEquals(HttpConfig.URL_BULL_HISTORY_ARTICLE, article.getStringExtra("url"));
    }

    /**
     * Returns the latest popup window and fails unless it is showing.
     */
    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void yujianPositionsAreLockedUntilBoughtAndRecheckedAfterThePurchase() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main.btnYuJian);
        View yujian = find(main.getWindow().getDecorView(), R.id.mvpYujian);
        View lock = find(yujian, R.id.llLocking);
        StandIn.await(() -> lock.getVisibility() == VISIBLE);
        click(yujian.findViewById(R.id.btnBuy));
        // The buy button opens the product centre for a result with
        // MainActivity.REQUESTCODE_BUYSWORD.
        ShadowActivity.IntentForResult centre = forResult(main);
        assertEquals(MainActivity.REQUESTCODE_BUYSWORD, centre.requestCode);

        // The purchase is made in another MainActivity, which shows the positions unlocked; the
        // result delivered to the first one then makes it recheck and hide its lock.
        MainActivity after = buy("yj001");
        click(after.btnYuJian);
        ListView positions = (ListView) find(find(after.getWindow().getDecorView(), R.id.mvpYujian), R.id.lvShipan);
        StandIn.await(() -> positions.getAdapter() != null && positions.getAdapter().getCount() > 0);
        assertEquals(GONE, after.findViewById(R.id.mvpYujian).findViewById(R.id.llLocking).getVisibility());
        shadowOf(main).receiveResult(centre.intent, Activity.RESULT_OK, null);
        assertEquals(GONE, lock.getVisibility());
    }

    @Test
    public void mainRecreatedFromItsSavedStateStillRechecksThePurchase() throws Exception {
        // setup and then recreate send the activity through saving and restoring its state; after
        // that, RESULT_OK for the buy request still rechecks with the server and, with nothing
        // bought, keeps the lock visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().btnYuJian);
        MainActivity main = controller.recreate().get();
        click(main.btnYuJian);
        View yujian = find(main.getWindow().getDecorView(), R.id.mvpYujian);
        View lock = find(yujian, R.id.llLocking);
        StandIn.await(() -> lock.getVisibility() == VISIBLE);
        click(yujian.findViewById(R.id.btnBuy));
        shadowOf(main).receiveResult(forResult(main).intent, Activity.RESULT_OK, null);
        assertEquals(VISIBLE, lock.getVisibility());
    }

    @Test
    public void collectedArticleIsListedOpensAndIsDeleted() throws Exception {
        RecommendStockArticleActivity article = Robolectric.buildActivity(RecommendStockArticleActivity.class,
                new Intent().putExtra("id", "b1").putExtra("resouce_id", "bi1")).setup().get();
        // Waits until the article has loaded and its loading dialog has closed before tapping
        // collect.
        StandIn.await(() -> article.tvStockName.length() > 0 && !article.getLoadingDialog().isShowing());
        click(article.findViewById(R.id.btnTitleBarCollect));
        awaitToast("收藏成功");
        click(article.findViewById(R.id.btnTitleBarShare));
        assertTrue(popup() instanceof CustomShareBoard);

        CollectActivity collect = open(CollectActivity.class);
        ListAdapter collected = adapter(collect.lvCollect);
        StandIn.await(() -> collected.getCount() == 1);
        // The collection rows live in the refreshable ListView, not in the pull-to-refresh
        // wrapper.
        View row = row(collect.lvCollect.getRefreshableView(), 0);
        assertEquals("牛股推荐：浦发银行", text(row, R.id.tvTitle));
        click(row.findViewById(R.id.front));
        assertEquals("b1", next(collect, RecommendStockArticleActivity.class).getIntent().getStringExtra("id"));
        click(row.findViewById(R.id.btnDelete));
        awaitToast("已取消收藏");
        // Deleting removes the row from the adapter once the toast confirming it has shown.
        assertEquals(0, collected.getCount());

        CollectActivity empty = open(CollectActivity.class);
        // Reopened with nothing collected, the screen shows its no-data view.
        StandIn.await(() -> empty.noData.getVisibility() == VISIBLE);
    }

    /** Whether the list shows its row for a pull that is loading. */
    private static boolean refreshing(View list) {
        ArrayList<View> rows = new ArrayList<>();
        list.findViewsWithText(rows, "正在加载...", View.FIND_VIEWS_WITH_TEXT);
        return !rows.isEmpty();
    }

    @Test
    public void listsPulledOnceTheSessionHasEndedStopLoading() throws Exception {
        // The article is collected straight through the server, and then the session is ended on
        // the server while the screen still shows the list.
        assertTrue(post(HttpConfig.URL_COLLECT + "Article", "id", "bi1").isSuccess());
        CollectActivity collect = open(CollectActivity.class);
        ListAdapter collected = adapter(collect.lvCollect);
        StandIn.await(() -> collected.getCount() == 1);
        row(collect.lvCollect.getRefreshableView(), 0);
        post(HttpConfig.LOGIN_OUT);

        ShadowToast.reset();
        pull(collect.lvCollect, true);
        assertTrue(refreshing(collect.lvCollect));
        // The failed pull shows a toast, removes the loading row and empties the list; the
        // ListView's count then matches its adapter, so no stale rows remain.
        StandIn.await(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(refreshing(collect.lvCollect));
        ListView list = collect.lvCollect.getRefreshableView();
        assertEquals(0, collected.getCount());
        assertEquals(list.getAdapter().getCount(), list.getCount());

        // the watch-list's first page failed, and there is no page to go on from
        ShadowToast.reset();
        MyStockActivity stocks = open(MyStockActivity.class);
        StandIn.await(() -> ShadowToast.shownToastCount() > 0);
        // With no page loaded, a pull-up finds nothing further to load and says so.
        stocks.onPullUpToRefresh(stocks.lvMyStock);
        awaitToast("已经没有数据了");
    }

    @Test
    public void twoCollectionsDeletedOneRightAfterTheOtherAreBothRemoved() throws Exception {
        for (String id : new String[]{"a01", "a02"}) {
            assertTrue(post(HttpConfig.URL_COLLECT + "Article", "id", id).isSuccess());
        }
        CollectActivity collect = open(CollectActivity.class);
        ListAdapter collected = adapter(collect.lvCollect);
        StandIn.await(() -> collected.getCount() == 2);
        ListView list = collect.lvCollect.getRefreshableView();
        // The second row's delete button is found before the first deletion changes the list.
        View second = row(list, 1).findViewById(R.id.btnDelete);
        click(row(list, 0).findViewById(R.id.btnDelete));
        // ButterKnife takes the next click; the first answer arrives (handled later, in order)
        // before the second tap
        shadowOf(Looper.getMainLooper()).runOneTask();
        Thread.sleep(300);
        assertTrue(second.performClick());
        // Both deletions must reach the server and both rows must leave the adapter.
        StandIn.await(() -> collected.getCount() == 0);
    }

    @Test
    public void watchListStartsEmptyListsAddedStocksAndDeletesThem() throws Exception {
        MyStockActivity screen = open(MyStockActivity.class);
        StandIn.await(() -> screen.noData.getVisibility() == VISIBLE);
        for (String[] stock : new String[][]{{"600000", "浦发银行"}, {"000001", "平安银行"}}) {
            SwordPositionData spd = new SwordPositionData();
            spd.setCode(stock[0]);
            spd.setName(stock[1]);
            spd.setCurrent_price(10);
            // Each stock is added through StockUtil as the app does it, with a price of 10, and
            // confirmed by a toast naming it.
            StockUtil.getInstance().addOptional(screen, spd);
            awaitToast("添加【" + stock[1] + "】成功");
        }

        MyStockActivity stocks = open(MyStockActivity.class);
        ListAdapter listed = adapter(stocks.lvMyStock);
        StandIn.await(() -> listed.getCount() == 2);
        assertEquals(GONE, stocks.noData.getVisibility());
        View row = row(stocks.lvMyStock.getRefreshableView(), 0);
        // The stock added second is listed first, shown as its name followed by its code.
        assertEquals("平安银行 000001", text(row, R.id.tvStock));
        click(row.findViewById(R.id.btnDelete));
        awaitToast("删除成功");
        // The deleted row leaves the adapter as soon as the success toast shows.
        assertEquals(1, listed.getCount());
        // one page holds them all
        stocks.onPullUpToRefresh(stocks.lvMyStock);
        awaitToast("已经没有数据了");
    }
}
