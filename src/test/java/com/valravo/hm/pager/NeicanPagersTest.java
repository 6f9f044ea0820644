package com.valravo.hm.pager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valravo.hm.PagerHost;
import com.valravo.hm.R;
import com.valravo.hm.StandIn;
import com.valravo.hm.activity.ArticleDetailActivity;
import com.valravo.hm.activity.VideoDetailActivity;
import com.valravo.hm.model.Article;
import com.valravo.hm.model.Video;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NeicanPagersTest {
    private PagerHost host;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        host = Robolectric.setupActivity(PagerHost.class);
    }

    @After
    public void tearDown() {
        // ButterKnife takes the next click (in the next test too) once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView show(PagerLoader<?> pager, int listId) throws Exception {
        host.setContentView(pager.getContainView());
        final ListView list = ((PullToRefreshListView) pager.getContainView().findViewById(listId)).getRefreshableView();
        StandIn.await(() -> list.getAdapter().getCount() > 2);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return list;
    }

    @Test
    public void articleListRefreshesLoadsMoreAndOpensAnArticle() throws Exception {
        ArticlePager pager = new ArticlePager(host);
        PullToRefreshListView ptr = (PullToRefreshListView) pager.getContainView().findViewById(R.id.lvArticle);
        final ListView list = show(pager, R.id.lvArticle);
        // header, the tips row, three articles and the large-picture ones, footer
        final int first = list.getCount();
        assertEquals(2, ((Article) list.getItemAtPosition(1)).getType());
        assertEquals(3 + 2, first - 3);

        PagerHost.pull(ptr, false);
        StandIn.await(() -> list.getCount() == first + 3);
        PagerHost.pull(ptr, true);
        StandIn.await(() -> list.getCount() == first);

        Article article = (Article) list.getItemAtPosition(2);
        list.getChildAt(2 - list.getFirstVisiblePosition()).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(article.getId(), next.getStringExtra("articleId"));
        assertEquals(article.getResource().getResourceCode(), next.getStringExtra("resourceCode"));
        assertEquals(1, article.getIsReaded());
    }

    @Test
    public void videoListEndsWithAToastAndOpensAVideo() throws Exception {
        VideoPager pager = new VideoPager(host);
        PullToRefreshListView ptr = (PullToRefreshListView) pager.getContainView().findViewById(R.id.lvVideo);
        final ListView list = show(pager, R.id.lvVideo);
        PagerHost.pull(ptr, false);
        StandIn.await(() -> list.getCount() == 2 + 6);
        PagerHost.pull(ptr, false);
        StandIn.await(() -> list.getCount() == 2 + 8);
        PagerHost.pull(ptr, false);
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast());
        assertEquals(2 + 8, list.getCount());

        Video video = (Video) list.getItemAtPosition(1);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(video.getCode(), next.getStringExtra("vu"));
        assertEquals(video.getId(), next.getStringExtra("vId"));
        assertEquals(video.getUniqueCode(), next.getStringExtra("uniqueCode"));
    }
}
