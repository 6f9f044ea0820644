/*
 * Tests the article detail screen against the stub server. It opens articles a01, a02 and a99 and
 * checks collecting and uncollecting, switching to the recommended article, thumbs, text zoom, and
 * the jump that posts a NavigationEvent on EventBus. Setup also saves the demo account's
 * credentials in preferences. tap idles the main looper before clicking, and click clears earlier
 * toasts and then waits for a given one.
 */
package com.valravo.hm.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valravo.hm.R;
import com.valravo.hm.StandIn;
import com.valravo.hm.model.NavigationEvent;
import com.valravo.hm.widget.AbsGridView;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        StandIn.saveAccount();
    }

    @After
    public void tearDown() {
        // ButterKnife takes the next click (in the next test too) once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ArticleDetailActivity open(String articleId) throws Exception {
        Intent intent = new Intent().putExtra("articleId", articleId)
                .putExtra("resourceCode", "0004000100010001").putExtra("uniqueCode", "NC0001");
        final ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // Opening counts as done once a toast appears (as for an unknown article) or the title is
        // filled. The screen is returned in either state.
        StandIn.await(() -> ShadowToast.shownToastCount() > 0 || ((TextView) a.findViewById(R.id.tvTitle)).length() > 0);
        return a;
    }

    /** A tap once earlier taps are done (ButterKnife drops a click that comes in the same pass). */
    private static void tap(ArticleDetailActivity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static void click(ArticleDetailActivity a, int id, final String toast) throws Exception {
        // Resetting first means an identical earlier toast, such as the first collect toast,
        // cannot satisfy the wait for a second one.
        ShadowToast.reset();
        tap(a, id);
        StandIn.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int icon(ImageButton button) {
        // Compares which drawable resource the button shows, using the resource id the shadow
        // recorded when the drawable was created.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectsTheArticleAndThenItsRecommendedOne() throws Exception {
        final ArticleDetailActivity a = open("a01");
        final TextView title = (TextView) a.findViewById(R.id.tvTitle);
        assertEquals("央行降准落地，银行板块估值修复可期", title.getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tvClickNum)).getText().toString().startsWith("阅读("));
        assertTrue(((TextView) a.findViewById(R.id.tvZhikuRecommendNum)).getText().toString().endsWith("支"));
        ImageButton collect = (ImageButton) a.findViewById(R.id.btnTitleBarCollect);
        assertEquals(R.drawable.icon_uncollect, icon(collect));

        click(a, R.id.btnTitleBarCollect, "已收藏");
        assertEquals(R.drawable.icon_collected, icon(collect));

        // the recommended article replaces this one, and collecting now collects it
        TextView recommended = (TextView) a.findViewById(R.id.tvRecommendArticle);
        // The recommended title is read before the tap, and the wait ends when the main title
        // shows that text.
        final String next = recommended.getText().toString();
        tap(a, R.id.llRecommendArticle);
        StandIn.await(() -> next.equals(title.getText().toString()));
        // After the switch the collect icon is back to uncollected, and the new article lists two
        // recommended stocks.
        assertEquals(R.drawable.icon_uncollect, icon(collect));
        AbsGridView stocks = (AbsGridView) a.findViewById(R.id.gvRecommendStock);
        assertEquals(2, stocks.getAdapter().getCount());
        click(a, R.id.btnTitleBarCollect, "已收藏");
        // A second click on the same button gives the uncancel toast and restores the uncollected
        // icon.
        click(a, R.id.btnTitleBarCollect, "已取消收藏");
        assertEquals(R.drawable.icon_uncollect, icon(collect));
    }

    public static class Navigation {
        /**
         * EventBus calls the public onEvent method by its name, and each call records the event's
         * tab index here.
         */
        final List<Integer> tabs = new ArrayList<Integer>();

        public void onEvent(NavigationEvent event) {
            tabs.add(event.getTabIndex());
        }
    }

    @Test
    public void thumbsOnceZoomsTheTextAndJumpsToZhiku() throws Exception {
        final ArticleDetailActivity a = open("a02");
        final TextView up = (TextView) a.findViewById(R.id.tvThumbUp);
        final int red = a.getResources().getColor(R.color.red);
        tap(a, R.id.tvThumbUp);
        // The thumb-up count turns red once the server accepts the vote, and a following thumb
        // down only shows a toast.
        StandIn.await(() -> up.getCurrentTextColor() == red);
        click(a, R.id.tvThumbDown, "已对该文章操作过！");

        WebView content = (WebView) a.findViewById(R.id.wvArticleContent);
        // The text zoom starts at 121 and one zoom-in raises it to 128.
        assertEquals(121, content.getSettings().getTextZoom());
        tap(a, R.id.btnZoomIn);
        assertEquals(128, content.getSettings().getTextZoom());

        Navigation navigation = new Navigation();
        EventBus.getDefault().register(navigation);
        tap(a, R.id.llZhikuRecommend);
        EventBus.getDefault().unregister(navigation);
        // The jump posts tab index 1 and finishes the screen.
        assertEquals(1, (int) navigation.tabs.get(0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anArticleTheServerDoesNotKnowClosesTheScreen() throws Exception {
        ArticleDetailActivity a = open("a99");
        // For the unknown id a99, open returns as soon as the toast is counted, and the screen is
        // already finishing.
        assertEquals("该文章不存在或已被删除", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
