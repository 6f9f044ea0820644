/*
 * Displays one video's details and lets the user rate it, save it to favorites, or jump to another
 * tab of the main screen. onCreate reads the video id, finds the player fragment, sizes the thumb
 * icons and requests the details; the response fills the text views, the recommended stock grid
 * and the two statistics rows. Thumb votes are posted to the server and, on success, recorded in
 * SharedPreferences under the thumb id plus "up" or "down"; checkThumbStatus recolors both buttons
 * from those flags and sets isThumbable, which blocks any further vote. The favorite flag comes
 * from the response and is toggled through two endpoints. Landscape orientation hides the title
 * bar and the detail area.
 */
package com.valravo.hm.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.adapter.GridStockAdapter;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.fragment.PlayerFragment;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.NavigationEvent;
import com.valravo.hm.model.VideoEx;
import com.valravo.hm.model.VideoItem;
import com.valravo.hm.titlebar.CommonTitleBar;
import com.valravo.hm.titlebar.ShareTitleBar;
import com.valravo.hm.util.DateTimeUtil;
import com.valravo.hm.util.MobclickAgent;
import com.valravo.hm.util.SPUtil;
import com.valravo.hm.widget.AbsGridView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频详情页
 */
public class VideoDetailActivity extends TitleBarActivity<ShareTitleBar> implements ShareTitleBar.CollectListener {

    /**
     * EXTRA_KEY_VID is also the parameter name sent to the server in getVideoItem.
     */
    public static final String EXTRA_KEY_VID = "vId";
    public static final String EXTRA_KEY_UNIQUECODE = "uniqueCode";

    @Bind(R.id.flContainer)
    protected FrameLayout flContainer;
    @Bind(R.id.tvTitle)
    protected TextView tvTitle;
    @Bind(R.id.tvCreateDate)
    protected TextView tvCreateDate;
    @Bind(R.id.tvCreator)
    protected TextView tvCreator;
    @Bind(R.id.tvClickNum)
    protected TextView tvClickNum;
    @Bind(R.id.tvThumbUp)
    protected TextView tvThumbUp;
    @Bind(R.id.tvThumbDown)
    protected TextView tvThumbDown;
    @Bind(R.id.tvZhikuRecommendNum)
    protected TextView tvZhikuRecommendNum;
    @Bind(R.id.tvZhikuRecommendRare)
    protected TextView tvZhikuRecommendRare;
    @Bind(R.id.tvYujianiOperationNum)
    protected TextView tvYujianiOperationNum;
    @Bind(R.id.tvYujianiOperationRate)
    protected TextView tvYujianiOperationRate;
    @Bind(R.id.tvRecommendArticle)
    protected TextView tvRecommendArticle;
    @Bind(R.id.llRecommendArticle)
    protected View vRecommendArticle;
    @Bind(R.id.tvEmptyRecommendStock)
    protected TextView tvEmptyRecommendStock;
    @Bind(R.id.gvRecommendStock)
    protected AbsGridView gvRecommendStock;
    @Bind(R.id.svVideoDetail)
    protected View vVideoDetail;
    /**
     * These colors and drawables are filled from resources during binding and are used only by
     * checkThumbStatus.
     */
    @BindColor(R.color.red)
    protected int mColorRed;
    @BindColor(R.color.app_blue)
    protected int mColorBlue;
    @BindColor(R.color.gray_dark)
    protected int mColorGray;
    @BindDrawable(R.drawable.icon_use_normal)
    protected Drawable mDrawableUseNormal;
    @BindDrawable(R.drawable.icon_use_pressed)
    protected Drawable mDrawableUsePressed;
    @BindDrawable(R.drawable.icon_useless_normal)
    protected Drawable mDrawableUselessNormal;
    @BindDrawable(R.drawable.icon_useless_pressed)
    protected Drawable mDrawableUselessPressed;

    /**
     * Taken from the loaded video's thumb object; it is the prefix of the preference keys that
     * record votes.
     */
    private String thumbId;
    /**
     * Recomputed by each checkThumbStatus call; false once either vote flag is stored for thumbId.
     */
    private boolean isThumbable = true;
    private String vid;
    /**
     * Null when no fragment sits at frPlayer; onBackPressed checks for that.
     */
    private PlayerFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.frPlayer);
        vid = getIntent().getStringExtra(EXTRA_KEY_VID);
        // Bounds are set before the request starts, because the response callback may apply these
        // drawables to the thumb buttons through setCompoundDrawables.
        initDrawable();
        getVideoItem();
    }

    /**
     * 设置按钮大小
     */
    private void initDrawable() {
        // 必须设置setBounds才有效果
        mDrawableUseNormal.setBounds(0, 0, mDrawableUseNormal.getMinimumWidth(), mDrawableUseNormal.getMinimumHeight());
        mDrawableUsePressed.setBounds(0, 0, mDrawableUsePressed.getMinimumWidth(), mDrawableUsePressed.getMinimumHeight());
        mDrawableUselessNormal.setBounds(0, 0, mDrawableUselessNormal.getMinimumWidth(), mDrawableUselessNormal.getMinimumHeight());
        mDrawableUselessPressed.setBounds(0, 0, mDrawableUselessPressed.getMinimumWidth(), mDrawableUselessPressed.getMinimumHeight());
    }

    @Override
    protected ShareTitleBar bindTitleBar() {
        ShareTitleBar titleBar = new ShareTitleBar(this);
        titleBar.setTitle("视频详情");
        titleBar.hideShare();
        titleBar.hideZoom();
        titleBar.showTitle();
        titleBar.setCollectListener(this);
        titleBar.setBackwardListener(new CommonTitleBar.BackwardListener() {

            @Override
            public void onBackwardClick() {
                defaultFinish();
            }
        });
        titleBar.setShareListener(new ShareTitleBar.ShareListener() {

            @Override
            public void onShareClick() {
                showShortToast("该功能暂未开放");
            }
        });
        return titleBar;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_detail;
    }

    /**
     * 获取视频详情
     */
    private void getVideoItem() {
        // The only parameter is the video id taken from the intent extra.
        Map<String, String> params = new HashMap<String, String>();
        params.put(EXTRA_KEY_VID, vid);
        showLoading();
        // The loading indicator is hidden here on failure, and by showVideoDetail on success.
        post(HttpConfig.URL_NEICAN_VIDEO_ITEM, params, new CommonRequestListener() {

            @Override
            public void onFinish(BaseResponse response) {
                Log.e("test", "response = " + response.getData());
                if (response.isSuccess()) {
                    // getObj may return null, for example when the video is gone; showVideoDetail
                    // handles that case.
                    showVideoDetail(response.getObj(VideoItem.class));
                } else {
                    hideLoading();
                    showShortToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 详细界面
     */
    private void showVideoDetail(VideoItem detail) {
        // A null detail hides the loading indicator, shows a toast and closes the screen before
        // any view is touched.
        if (detail == null) {
            hideLoading();
            showShortToast("该视频不存在或已被删除");
            defaultFinish();
            return;
        }
        VideoEx video = detail.getVedio();
        // Reports the view to analytics with the video id, the caller's uniqueCode extra and the
        // fixed category "vedio".
        MobclickAgent.onSourceEvent(video.getId(), getIntent().getStringExtra(EXTRA_KEY_UNIQUECODE), "vedio");
        tvTitle.setText(video.getTitle());
        tvCreateDate.setText(toDatetime(video.getCreateDate()));
        tvCreator.setText("作者：" + video.getSpeaker());
        tvClickNum.setText("阅读(" + video.getWatchCount() + ")");
        // thumbId has to be set before checkThumbStatus, since the stored vote flags are read
        // under keys built from it.
        thumbId = video.getThumb().getId();
        checkThumbStatus();
        // The field is kept in step with the title bar so that onCollectClick knows which request
        // to send.
        collect = video.isCollect();
        setCollectStatus(collect);
        List<String> stocks = video.getRecomendStocks();
        // A null or empty list swaps the grid for the empty-state text.
        if (stocks == null || stocks.isEmpty()) {
            gvRecommendStock.setVisibility(View.GONE);
            tvEmptyRecommendStock.setVisibility(View.VISIBLE);
        } else {
            gvRecommendStock.setVisibility(View.VISIBLE);
            tvEmptyRecommendStock.setVisibility(View.GONE);
            gvRecommendStock.setAdapter(new GridStockAdapter(this, stocks));
        }
        setSpiltString(detail.getZhikuInfo(), tvZhikuRecommendNum, tvZhikuRecommendRare);//知库推荐
        setSpiltString(detail.getYujianInfo(), tvYujianiOperationNum, tvYujianiOperationRate);//预见荐股
        hideLoading();
    }

    /**
     * Splits "count,rate" text across two views: "12,35%" shows "12支" and "35%". Null or empty
     * text shows "0" and clears the second view. "12" or "12," yields a single part, so texts[1]
     * throws; the exception is swallowed after the first view is set, and the second view keeps
     * its previous text.
     */
    private void setSpiltString(String text, TextView tv1, TextView tv2) {
        if (TextUtils.isEmpty(text)) {
            tv1.setText("0");
            tv2.setText("");
        } else {
            String[] texts = text.split(",");
            try {
                tv1.setText(texts[0] + "支");
                tv2.setText(texts[1]);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 知库推荐
     */
    @OnClick(R.id.llZhikuRecommend)
    protected void onZhikuRecommendClick() {
        // The event carries the main screen's tab to open; the screen closes right after posting
        // it.
        EventBus.getDefault().post(new NavigationEvent(MainActivity.ZHIKU_INDEX));
        defaultFinish();
    }

    /**
     * 预见荐股
     */
    @OnClick(R.id.llYujianiOperation)
    protected void onYujianiOperationClick() {
        // Same flow as onZhikuRecommendClick, but it posts the YUJIAN_INDEX tab.
        EventBus.getDefault().post(new NavigationEvent(MainActivity.YUJIAN_INDEX));
        defaultFinish();
    }

    /**
     * 转换日期格式
     */
    private String toDatetime(long millis) {
        // Only month and day are shown, so a timestamp on March 5 of any year becomes "03月05日".
        String format = "MM月dd日";
        return DateTimeUtil.getInstance().getFormattedDateString(format, millis);
    }

    /**
     * 点赞
     */
    @OnClick(R.id.tvThumbUp)
    protected void onThumbUpClick(TextView view) {
        // One vote per video: once either flag is stored, both buttons only show the toast.
        if (isThumbable) {
            thumb(thumbId, "up");
        } else {
            showShortToast("已对该视频操作过！");
        }
    }

    /**
     * 踩
     */
    @OnClick(R.id.tvThumbDown)
    protected void onThumbDownClick(TextView view) {
        if (isThumbable) {
            thumb(thumbId, "down");
        } else {
            showShortToast("已对该视频操作过！");
        }
    }

    /**
     * The vote is saved locally only after the server reports success; a failure changes nothing
     * and shows no message, so the user can try again.
     */
    private void thumb(final String id, final String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("thumbID", id);
        params.put("type", type);
        post(HttpConfig.URL_THUMB, params, new CommonRequestListener() {

            @Override
            public void onFinish(BaseResponse response) {
                if (response.isSuccess()) {
                    saveThumb(id, type);
                }
            }
        });
    }

    /**
     * The key joins id and type with no separator, so thumb id "42" voted up is stored as "42up".
     * commit writes synchronously, and checkThumbStatus then redraws the buttons and blocks
     * further votes.
     */
    private void saveThumb(String id, String type) {
        SharedPreferences.Editor editor = SPUtil.getEditor();
        editor.putBoolean(id + type, true);
        editor.commit();
        checkThumbStatus();
    }

    private boolean isThumb(String id, String type) {
        return SPUtil.getSP().getBoolean(id + type, false);
    }

    /**
     * The "up" flag is checked first, so if both flags are stored the screen shows the up state.
     */
    private void checkThumbStatus() {
        if (isThumb(thumbId, "up")) {
            tvThumbUp.setTextColor(mColorRed);
            tvThumbUp.setCompoundDrawables(null, mDrawableUsePressed, null, null);
            tvThumbDown.setTextColor(mColorGray);
            tvThumbDown.setCompoundDrawables(null, mDrawableUselessNormal, null, null);
            isThumbable = false;
        } else if (isThumb(thumbId, "down")) {
            tvThumbUp.setTextColor(mColorGray);
            tvThumbUp.setCompoundDrawables(null, mDrawableUseNormal, null, null);
            tvThumbDown.setTextColor(mColorBlue);
            tvThumbDown.setCompoundDrawables(null, mDrawableUselessPressed, null, null);
            isThumbable = false;
        } else {
            tvThumbUp.setTextColor(mColorGray);
            tvThumbUp.setCompoundDrawables(null, mDrawableUseNormal, null, null);
            tvThumbDown.setTextColor(mColorGray);
            tvThumbDown.setCompoundDrawables(null, mDrawableUselessNormal, null, null);
            isThumbable = true;
        }
    }

    /**
     * Starts false and is set from the server response in showVideoDetail; it changes afterwards
     * only after a successful add or delete.
     */
    private boolean collect;

    @Override
    public void onCollectClick() {
        // The title bar's favorite button toggles: it removes the favorite when it is set and adds
        // one otherwise.
        if (collect) {
            deleteCollect();
        } else {
            collect();
        }
    }

    private void setCollectStatus(boolean collect) {
        getTitleBar().setCollectStatus(collect);
    }

    /**
     * 删除收藏
     */
    private void deleteCollect() {
        // The delete request identifies the video by "sourceId", while collect sends the same
        // value as "id".
        Map<String, String> params = new HashMap<String, String>();
        params.put("sourceId", vid);
        post(HttpConfig.DELECT_COLLECT, params, new CommonRequestListener() {

            @Override
            public void onFinish(BaseResponse response) {
                if (response.isSuccess()) {
                    collect = false;
                    showShortToast("已取消收藏");
                    setCollectStatus(collect);
                } else {
                    showShortToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 收藏
     */
    private void collect() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", vid);
        // The add endpoint is URL_COLLECT with "Vedio" appended, for example a base of
        // ".../collect" becomes ".../collectVedio".
        StringBuffer url = new StringBuffer();
        url.append(HttpConfig.URL_COLLECT).append("Vedio");
        post(url.toString(), params, new CommonRequestListener() {

            @Override
            public void onFinish(BaseResponse response) {
                if (response.isSuccess()) {
                    collect = true;
                    showShortToast("已收藏");
                    setCollectStatus(collect);
                } else {
                    showShortToast(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back asks the player fragment to return to portrait instead of leaving the
        // screen; without a fragment it behaves normally.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && mFragment != null) {
            mFragment.setProtraitOrientation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the title bar and detail area; landscape hides both, leaving only the
        // player. Any other orientation value leaves the views as they are.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getTitleBar().showTitleBar();
            vVideoDetail.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getTitleBar().hideTitleBar();
            vVideoDetail.setVisibility(View.GONE);
        }
    }
}
