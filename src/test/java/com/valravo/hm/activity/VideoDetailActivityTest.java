/*
 * Runs a single video through VideoDetailActivity's lifecycle, moving time with Robolectric's main
 * looper so that buffering, playback and the end of the video happen when the test advances the
 * clock. The activity starts from the extras vId, vu and uniqueCode. Play state is read from the
 * drawable resource behind the play/pause image, and the rest from visibilities. Pausing and
 * resuming the controller checks that both the user's pause and the ended state survive leaving
 * the app. Full screen is checked through the requested orientation and a landscape configuration
 * change.
 */
package com.valravo.hm.activity;

import static com.valravo.hm.Screens.touch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valravo.hm.R;
import com.valravo.hm.StandIn;
import com.valravo.hm.widget.AbsGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
    }

    @After
    public void tearDown() {
        // ButterKnife takes the next click (in the next test too) once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles before the click so ButterKnife accepts it, then advances the clock by thenMillis so
     * delayed work can run. With 0, only work that is already due runs.
     */
    private static void tap(View view, long thenMillis) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        ShadowLooper.idleMainLooper(thenMillis, TimeUnit.MILLISECONDS);
    }

    private static int image(ImageView view) {
        // getCreatedFromResId returns the resource the drawable was loaded from, so comparing it
        // with R.drawable ids shows which icon is on screen.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsPausesSeeksToTheEndReplaysAndGoesFullScreen() throws Exception {
        Intent intent = new Intent().putExtra("vId", "v01").putExtra("vu", "vu000101").putExtra("uniqueCode", "NV0001");
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        VideoDetailActivity a = controller.get();
        final TextView title = (TextView) a.findViewById(R.id.tvTitle);
        // The title comes from the detail request, so wait until it is filled in.
        StandIn.await(() -> title.length() > 0);
        assertEquals("早盘策略：把握结构性机会", title.getText().toString());
        assertEquals(2, ((AbsGridView) a.findViewById(R.id.gvRecommendStock)).getAdapter().getCount());

        // the player buffers, then plays
        ImageView playPause = (ImageView) a.findViewById(R.id.imgPlayPasue);
        // Advancing 600 ms lets buffering finish. The duration then reads ten minutes and the
        // button shows pause, meaning the video is playing.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("00:10:00", ((TextView) a.findViewById(R.id.tvDuration)).getText().toString());
        assertEquals(R.drawable.pause_selecter, image(playPause));
        tap(playPause, 0);
        assertEquals(R.drawable.play_selecter, image(playPause));
        // leaving the app and coming back keeps the user's pause
        controller.pause().resume();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.play_selecter, image(playPause));
        tap(playPause, 0);
        assertEquals(R.drawable.pause_selecter, image(playPause));

        // dragging the bar near its end seeks there; the video then ends and offers a replay
        SeekBar bar = (SeekBar) a.findViewById(R.id.sbSlidBar);
        // x is the track's left edge plus 95% of its width. For example, with paddings of 10 and a
        // width of 220, x = 10 + 200 × 0.95 = 200. In a ten-minute video that is 9:30, leaving 30
        // seconds.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.95f;
        // A press and release at the same point, at mid-height, seek to x without dragging.
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        TextView replay = (TextView) a.findViewById(R.id.tvReplay);
        // 20 seconds is less than the 30 remaining, so the replay button is still hidden.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(View.GONE, replay.getVisibility());
        // By 40 seconds in total the video has ended, so the replay button shows and the icon is
        // back to play.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, replay.getVisibility());
        assertEquals(R.drawable.play_selecter, image(playPause));
        // and the ended video stays ended
        controller.pause().resume();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, replay.getVisibility());
        // The 600 ms after the tap cover buffering, so playback has resumed by the checks below.
        tap(replay, 600);
        assertEquals(View.GONE, replay.getVisibility());
        assertEquals(R.drawable.pause_selecter, image(playPause));

        // full screen turns the screen and leaves only the player; Back turns it back
        tap(a.findViewById(R.id.imgScreenSwitch), 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // Robolectric does not rotate because of a requested orientation, so the landscape
        // qualifier and configurationChange apply the turn that the activity asked for.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.GONE, a.findViewById(R.id.svVideoDetail).getVisibility());
        // The title bar's parent container is hidden along with the scroll view, leaving only the
        // player.
        assertEquals(View.GONE, ((View) a.findViewById(R.id.flTitleBar).getParent()).getVisibility());
        // Back while in full screen returns to portrait instead of finishing the activity.
        a.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertFalse(a.isFinishing());
        // Takes the activity through to destroy before tearDown idles the looper.
        controller.pause().stop().destroy();
    }
}
