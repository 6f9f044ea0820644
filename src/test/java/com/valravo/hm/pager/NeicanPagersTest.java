/*
 * Checks the 内参 tab's article and video lists on the main screen after a login, working through
 * PullToRefreshListView. The show helper waits until a list holds more than its header and footer,
 * then lets posted work run. The tests pull to load more and to refresh, check the row counts,
 * then click a row and read the Intent that main starts. The video test pages until the list is
 * exhausted and a toast appears.
 */
package com.valravo.hm.pager;

import static com.valravo.hm.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valravo.hm.R;
import com.valravo.hm.StandIn;
import com.valravo.hm.activity.ArticleDetailActivity;
import com.valravo.hm.activity.MainActivity;
import com.valravo.hm.activity.VideoDetailActivity;
import com.valravo.hm.model.Article;
import com.valravo.hm.model.Video;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The 内参 tab's article and video pagers, on the main screen after a login. */
@RunWith(RobolectricTestRunner.class)
public class NeicanPagersTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        logIn(StandIn.ACCOUNT, StandIn.PASSWORD);
        main = open(MainActivity.class);
    }

    @After
    public void tearDown() {
        // ButterKnife takes the next click (in the next test too) once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pager's list, once its first page is there. */
    private ListView show(PullToRefreshListView ptr) throws Exception {
        final ListView list = ptr.getRefreshableView();
        // More than two entries means at least one data row besides the header and footer.
        StandIn.await(() -> list.getAdapter().getCount() > 2);
        // Advancing 50 ms runs work posted after the data arrives, before rows are read or
        // clicked.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return list;
    }

    @Test
    public void articleListRefreshesLoadsMoreAndOpensAnArticle() throws Exception {
        PullToRefreshListView ptr = (PullToRefreshListView) find(main.getWindow().getDecorView(), R.id.lvArticle);
        final ListView list = show(ptr);
        // header, the tips row, three articles and the large-picture ones, footer
        final int first = list.getCount();
        // Row 1 is the tips row, whose Article type is 2.
        assertEquals(2, ((Article) list.getItemAtPosition(1)).getType());
        // first is 8: the header, the tips row and the footer account for 3, leaving 3 articles
        // and 2 large-picture ones.
        assertEquals(3 + 2, first - 3);

        // Pulling with false loads the next page, adding three rows. Pulling with true then
        // refreshes the list back to the first page.
        pull(ptr, false);
        StandIn.await(() -> list.getCount() == first + 3);
        pull(ptr, true);
        StandIn.await(() -> list.getCount() == first);

        Article article = (Article) list.getItemAtPosition(2);
        // getChildAt counts only visible rows, so the adapter position is offset by the first
        // visible one.
        list.getChildAt(2 - list.getFirstVisiblePosition()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(article.getId(), next.getStringExtra("articleId"));
        assertEquals(article.getResource().getResourceCode(), next.getStringExtra("resourceCode"));
        // Opening the article marks it as read on the item.
        assertEquals(1, article.getIsReaded());
    }

    @Test
    public void videoListEndsWithAToastAndOpensAVideo() throws Exception {
        // The video tab's list is created only after this click, so it is looked up afterwards.
        click(find(main.getWindow().getDecorView(), R.id.tvVideo));
        PullToRefreshListView ptr = (PullToRefreshListView) main.findViewById(R.id.lvVideo);
        final ListView list = show(ptr);
        pull(ptr, false);
        // Counts are the header and footer plus the videos: 6 after the first load-more and 8
        // after the second.
        StandIn.await(() -> list.getCount() == 2 + 6);
        pull(ptr, false);
        StandIn.await(() -> list.getCount() == 2 + 8);
        // A third pull finds nothing more, shows the toast and leaves the count at 8.
        pull(ptr, false);
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast());
        assertEquals(2 + 8, list.getCount());

        Video video = (Video) list.getItemAtPosition(1);
        // Position 1 is the first video, just after the header.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(video.getCode(), next.getStringExtra("vu"));
        assertEquals(video.getId(), next.getStringExtra("vId"));
        assertEquals(video.getUniqueCode(), next.getStringExtra("uniqueCode"));
    }
}
