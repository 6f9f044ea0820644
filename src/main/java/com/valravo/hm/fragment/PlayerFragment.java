/*
 * Plays one on-demand video through VODPlayCenter and keeps a small control bar in step with it.
 * init builds the player, adds its view to the container, registers a state callback, and plays
 * the vu read from the activity's intent. Player state changes, a one-second Timer and button taps
 * post messages to one Handler, which updates the play/pause icon, toolbar visibility, time label,
 * seek progress and replay button. The lifecycle methods pause on leaving, resume or replay on
 * return, and tear the player down on destroy. mPlayCenter is shared by all of them and is null
 * before init and after onDestroy.
 */
package com.valravo.hm.fragment;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.BaseActivity;
import com.valravo.hm.util.LogUtils;
import com.lecloud.common.base.util.Logger;
import com.lecloud.download.control.DownloadCenter;
import com.lecloud.skin.PlayerStateCallback;
import com.lecloud.skin.vod.VODPlayCenter;

import java.util.Timer;
import java.util.TimerTask;

public class PlayerFragment extends BaseFragment<BaseActivity>{
    private final String TAG = "PlayerFragment";
    /**
     * Key under which init reads vu from the hosting activity's intent.
     */
    public static final String EXTRA_KEY_VU = "vu";
    public static final String EXTRA_KEY_UU = "uu";

    /**
     * Shown by MSG_SHOW_TOOLBAR and hidden by MSG_HIDE_TOOLBAR, often after a delay.
     */
    @Bind(R.id.llToolBar)
    protected View mToolBar;

    /**
     * Max is set to the total duration when play starts, and progress follows each timer tick.
     * Releasing a drag seeks to the chosen progress.
     */
    @Bind(R.id.sbSlidBar)
    protected SeekBar mSeekBar;

    /**
     * Hidden whenever playVideo starts and shown only by MSG_REPLAY after completion.
     */
    @Bind(R.id.tvReplay)
    protected TextView mReplay;

    @Bind(R.id.tvDuration)
    protected TextView mDuration;
    @Bind(R.id.tvCurrentTime)
    protected TextView mCurrentTime;
    @Bind(R.id.imgPlayPasue)
    protected ImageView mPlayPasue;
    @Bind(R.id.imgScreenSwitch)
    protected ImageView mScreenSwitch;
    @Bind(R.id.flVideoContainer)
    protected FrameLayout flContainer;

    /**
     * Non-null exactly while ticks are scheduled; startTimer and stopTimer rely on this null test
     * so that only one timer runs at a time.
     */
    private Timer mTimer;


    /**
     * Message codes for handler; each one maps to a single UI change in handleMessage.
     */
    private static final int MSG_PLAYING = 1001;
    private static final int MSG_PAUSE = 1002;
    private static final int MSG_SHOW_TOOLBAR = 1003;
    private static final int MSG_HIDE_TOOLBAR = 1004;
    private static final int MSG_GET_CURRENT_TIME = 1005;
    private static final int MSG_REPLAY = 1006;

    private static final long DELAY_MILLIS = 1000;

    private VODPlayCenter mPlayCenter;

    /**
     * Set by onPause when the video was playing, so onResume knows playback should continue.
     */
    private boolean isBackgroud = false;


    /**
     * Read from the intent in init and passed to every playVideo call; it is null if the extra is
     * absent.
     */
    private String vu;
    private final String uu = "YOUR_LECLOUD_UU";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player;
    }

    /**
     * Views must already be bound and mActivity set, since flContainer and mSeekBar are used
     * straight away.
     */
    @Override
    protected void init() {
        mPlayCenter  = new VODPlayCenter(mActivity, false);
        flContainer.addView(mPlayCenter.getPlayerView());

        mPlayCenter.setPlayerStateCallback(new PlayerStateCallback() {
            @Override
            public void onStateChange(int what, Object... extra) {
                // Player states arrive as bare ints. 2 and 3 are also what onPlayPasueClick,
                // onPause and onResume read back from getCurrentPlayState as playing and paused.
                switch (what) {
                    case 6: // stop
                        Logger.e(TAG, "PLAYER_STOP position:" + mPlayCenter.getCurrentPosition());
                        break;
                    // The duration is read once playback has begun and sizes the seek bar for the
                    // positions that timer ticks post. The toolbar is hidden 4000 ms later.
                    case 2: // video play
                        startTimer();
                        long durarion = mPlayCenter.getTotalDuration();
                        setTimeFormat(mDuration, durarion);
                        mSeekBar.setMax((int) durarion);
                        handler.sendEmptyMessage(MSG_PLAYING);
                        handler.sendEmptyMessageDelayed(MSG_HIDE_TOOLBAR, 4000);

                        Logger.e(TAG, "PLAYER_VIDEO_PLAY");
                        LogUtils.e(TAG, "PLAYER_VIDEO_PLAY");
                        break;
                    // Stopping the timer freezes the label and seek bar at the paused position. No
                    // hide is queued here, so the toolbar stays visible.
                    case 3: // video pause
                        stopTimer();
                        int position = mPlayCenter.getCurrentPosition();
                        Logger.e(TAG, "PLAYER_VIDEO_PAUSE position:" + position);
                        handler.sendEmptyMessage(MSG_PAUSE);
                        handler.sendEmptyMessage(MSG_SHOW_TOOLBAR);

                        LogUtils.e(TAG, "PLAYER_VIDEO_PAUSE position:" + position);
                        break;
                    // Same UI steps as state 2, but the duration and seek bar max are kept from
                    // the first play.
                    case 7: // video resume
                        startTimer();
                        handler.sendEmptyMessage(MSG_PLAYING);
                        handler.sendEmptyMessageDelayed(MSG_HIDE_TOOLBAR, 4000);
                        Logger.e(TAG, "PLAYER_VIDEO_RESUME");
                        LogUtils.e(TAG, "PLAYER_VIDEO_RESUME");
                        break;
                    // Playback completed: returns to portrait, then shows the play icon, the
                    // replay button and the toolbar.
                    case 5: // video complete
                        Logger.e(TAG, "PLAYER_ERROR");
                        setProtraitOrientation();
                        handler.sendEmptyMessage(MSG_PAUSE);
                        handler.sendEmptyMessage(MSG_REPLAY);
                        handler.sendEmptyMessage(MSG_SHOW_TOOLBAR);
                        LogUtils.e(TAG, "PLAYER_VIDEO_COMPLETE");
                        break;
                    // Clears the loading indicator that playVideo showed and shows the user a long
                    // toast.
                    case -1: // error
                        Logger.e(TAG, "PLAYER_ERROR");
                        mActivity.hideLoading();
                        mActivity.showLongToast("无法播放该视频");
                        LogUtils.e(TAG, "PLAYER_ERROR");
                        break;
                    // Loading stays shown from state 8 until state 9 or an error.
                    case 8: // buffering start
                        mActivity.showLoading();
                        Logger.e(TAG, "PLAYER_BUFFERING_START");
                        LogUtils.e(TAG, "PLAYER_BUFFERING_START");
                        break;
                    case 9: // buffering end
                        mActivity.hideLoading();
                        Logger.e(TAG, "PLAYER_BUFFERING_END");
                        LogUtils.e(TAG, "PLAYER_BUFFERING_END");
                        break;
                    default:
                        break;
                }
            }
        });
        mPlayCenter.bindDownload(DownloadCenter.getInstances(mActivity));
        // 是否显示下载消息
        DownloadCenter.getInstances(getActivity()).allowShowMsg(false);

        // Attached before playback starts, so a drag is handled from the first frame.
        mSeekBar.setOnSeekBarChangeListener(slidListener);
        vu = getActivity().getIntent().getStringExtra(EXTRA_KEY_VU);
        // Must come after vu is read, since playVideo passes it to the player.
        playVideo();
    }

    /**
     * Used for the first play, for replay, by onPlayPasueClick for states other than 2 and 3, and
     * by onResume. It shows loading, which state 9 or -1 later clears.
     */
    private void playVideo() {
        mActivity.showLoading();
        mReplay.setVisibility(View.GONE);
        mPlayCenter.playVideo(uu, vu, "", "", "示例频道", true);
        LogUtils.i(TAG, "uu = " + uu + " vu = " + vu);
    }

    /**
     * Ticks at once and then every 1000 ms on the Timer's own thread. Each tick only posts
     * MSG_GET_CURRENT_TIME, so views are touched on the handler's thread. A call while a timer
     * exists does nothing, so states 2 and 7 never stack timers.
     */
    private void startTimer(){
        if (null == mTimer){
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(MSG_GET_CURRENT_TIME);
                }
            }, 0, 1000);
        }
    }

    /**
     * Cancel stops future ticks, but a message already posted may still arrive. Nulling the field
     * lets startTimer make a new Timer, because a cancelled Timer cannot be scheduled again.
     */
    private void stopTimer(){
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Acts only when the toolbar is hidden, so a tap while it shows does nothing. The bar then
     * stays 6000 ms, longer than the 4000 ms after play or resume.
     */
    @OnClick(R.id.flVideoContainer)
    protected void onVideoContainerClick(View v) {
        if (!mToolBar.isShown()) {
            handler.sendEmptyMessage(MSG_SHOW_TOOLBAR);
            handler.sendEmptyMessageDelayed(MSG_HIDE_TOOLBAR, 6000);
        }
    }

    /**
     * Reads the player's state rather than the icon. State 2 pauses, 3 resumes, and any other
     * state, such as after completion or an error, calls playVideo again.
     */
    @OnClick(R.id.imgPlayPasue)
    protected void onPlayPasueClick(View v) {
        int state = mPlayCenter.getCurrentPlayState();
        switch (state) {
            case 2: // playing
                mPlayCenter.pauseVideo();
                break;
            case 3: // paused
                mPlayCenter.resumeVideo();
                break;
            default:
                playVideo();
                break;
        }
    }

    @OnClick(R.id.tvReplay)
    protected void onReplayClick() {
        playVideo();
    }

    /**
     * Toggles based on the current configuration; the switch icon is changed in
     * onConfigurationChanged, not here.
     */
    @OnClick(R.id.imgScreenSwitch)
    protected void onScreenSwitchClick() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setProtraitOrientation();
        } else {
            setLandscapeOrientation();
        }
    }

    /**
     * Also called from state 5 when playback completes.
     */
    public void setProtraitOrientation() {
        mPlayCenter.changeOrientation(Configuration.ORIENTATION_PORTRAIT);
    }

    public void setLandscapeOrientation() {
        mPlayCenter.changeOrientation(Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Built with the default constructor, so it is tied to the looper of the thread that creates
     * the fragment. Timer ticks and player states reach the views through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAYING:
                    mPlayPasue.setImageResource(R.drawable.pause_selecter);
                    break;
                case MSG_PAUSE:
                    mPlayPasue.setImageResource(R.drawable.play_selecter);
                    break;
                case MSG_SHOW_TOOLBAR:
                    // mToolBar is null once bindings are cleared, while delayed hide messages may
                    // still be queued.
                    if (null != mToolBar) {
                        mToolBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case MSG_HIDE_TOOLBAR:
                    if (null != mToolBar) {
                        mToolBar.setVisibility(View.GONE);
                    }
                    break;
                case MSG_GET_CURRENT_TIME:
                    // The current position drives the label and also the seek bar.
                    int position = mPlayCenter.getCurrentPosition();
                    setTimeFormat(mCurrentTime, position);
                    mSeekBar.setProgress(position);
                    break;
                case MSG_REPLAY:
                    mReplay.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Treats value as seconds and splits it into hours, minutes and seconds. For example, 3725
     * gives 1, 2 and 5, shown as 01:02:05. Hours are not wrapped at 24.
     */
    private void setTimeFormat(TextView textView, long value) {
        long hour = value / (60 * 60);
        long minute = value / 60 % 60;
        long second = value % 60;
        String time = String.format("%02d:%02d:%02d", hour, minute, second);
        textView.setText(time);
    }

    /**
     * Seeks only when a drag ends, using the progress the user left. setProgress from ticks never
     * calls onStopTrackingTouch, so ticks never cause a seek.
     */
    private SeekBar.OnSeekBarChangeListener slidListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            mPlayCenter.seekTo(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };

    /**
     * Returns early while mPlayCenter is null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPlayCenter == null) {
            return;
        }
        // 如果是后台返回，非点击暂停触发
        if (isBackgroud) {
            int currentState = mPlayCenter.getCurrentPlayState();
            if (currentState == 3) {
                mPlayCenter.resumeVideo();
            } else {
                Logger.e(TAG, "已回收，重新请求播放");
                playVideo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayCenter != null) {
            // The flag is raised only for a video that is playing as the screen leaves, and
            // onResume reads it; a video paused by a tap or complete stays as it is on return.
            isBackgroud = mPlayCenter.getCurrentPlayState() == 2;
            // Pauses whatever the state, after the state has been recorded above.
            mPlayCenter.pauseVideo();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped and its queued ticks dropped first so no tick reaches a null
        // mPlayCenter. mPlayCenter is read here without a null check.
        stopTimer();
        handler.removeCallbacksAndMessages(null);
        // 销毁播放
        mPlayCenter.destroyVideo();
        mPlayCenter = null;
        isBackgroud = false;
        // 日志清理
        com.lecloud.common.base.util.LogUtils.clearLog();
        LogUtils.e(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Matches the switch icon to the new orientation; other orientation values leave it as it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 竖屏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mScreenSwitch.setBackgroundResource(R.drawable.full_selecter);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mScreenSwitch.setBackgroundResource(R.drawable.half_selecter);
        }
    }

}
