// Stands in for VODPlayCenter of the LeCloud video SDK, a native renderer that can't be had: a
// plain player view that plays a clip on the clock (positions in seconds) and reports play, pause,
// resume, seek (as buffering), completion and errors through PlayerStateCallback with the SDK's
// state codes. changeOrientation turns the activity, as the SDK's full-screen switch does.
package com.lecloud.skin.vod;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lecloud.download.control.DownloadCenter;
import com.lecloud.skin.PlayerStateCallback;

public class VODPlayCenter {
    private static final int ERROR = -1, PLAY = 2, PAUSE = 3, COMPLETE = 5, RESUME = 7, BUFFER_START = 8, BUFFER_END = 9;
    /** Length of the stand-in's clip, in seconds. */
    private static final int CLIP_SECONDS = 600;
    private static final long BUFFER_MILLIS = 500;

    private final Context context;
    private final TextView view;
    private final Handler handler = new Handler();
    private PlayerStateCallback callback;
    private String vu;
    private int state;
    /** Position in seconds when the clock last started or stopped. */
    private int position;
    /** Uptime when playing started, or -1 while not playing. */
    private long since = -1;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            stopClock();
            position = CLIP_SECONDS;
            report(COMPLETE, COMPLETE, "播放结束");
        }
    };

    public VODPlayCenter(Context context, boolean isHls) {
        this.context = context;
        view = new TextView(context);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
    }

    public View getPlayerView() {
        return view;
    }

    public void setPlayerStateCallback(PlayerStateCallback callback) {
        this.callback = callback;
    }

    public void bindDownload(DownloadCenter center) {
    }

    public void playVideo(String uu, String vu, String ak, String p, String channel, boolean autoPlay) {
        this.vu = vu;
        handler.removeCallbacksAndMessages(null);
        stopClock();
        position = 0;
        state = 0;
        if (TextUtils.isEmpty(vu)) {
            report(ERROR, ERROR, "无法播放");
            return;
        }
        buffer(PLAY);
    }

    public int getCurrentPlayState() {
        return state;
    }

    public int getCurrentPosition() {
        return since < 0 ? position : Math.min(CLIP_SECONDS, position + (int) ((SystemClock.uptimeMillis() - since) / 1000));
    }

    public long getTotalDuration() {
        return CLIP_SECONDS;
    }

    public void pauseVideo() {
        if (state == PLAY) {
            stopClock();
            report(PAUSE, PAUSE, "已暂停");
        }
    }

    public void resumeVideo() {
        if (state == PAUSE) {
            startClock();
            report(RESUME, PLAY, vu);
        }
    }

    public void seekTo(int seconds) {
        if (state != PLAY && state != PAUSE) {
            return;
        }
        boolean playing = state == PLAY;
        stopClock();
        position = Math.max(0, Math.min(CLIP_SECONDS, seconds));
        if (playing) {
            buffer(0);
        }
    }

    public void changeOrientation(int orientation) {
        ((Activity) context).setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void destroyVideo() {
        handler.removeCallbacksAndMessages(null);
        stopClock();
        callback = null;
    }

    /** Buffering start, then after a moment buffering end and the clock running again. */
    private void buffer(final int then) {
        report(BUFFER_START);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                report(BUFFER_END);
                startClock();
                if (then == PLAY) {
                    report(PLAY, PLAY, vu);
                }
            }
        }, BUFFER_MILLIS);
    }

    private void startClock() {
        since = SystemClock.uptimeMillis();
        handler.postDelayed(complete, (CLIP_SECONDS - position) * 1000L);
    }

    private void stopClock() {
        position = getCurrentPosition();
        since = -1;
        handler.removeCallbacks(complete);
    }

    /** Reports a state change; a resumed video reads back as playing. */
    private void report(int what, int state, String text) {
        this.state = state;
        view.setText(text);
        report(what);
    }

    private void report(int what) {
        if (callback != null) {
            callback.onStateChange(what);
        }
    }
}
