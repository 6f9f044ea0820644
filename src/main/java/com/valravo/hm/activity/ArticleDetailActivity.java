/*
 * Shows one article fetched from the server and lets the user vote on it, bookmark it, zoom its
 * text, open a recommended article or jump to a main-screen tab. onCreate reads the ids from the
 * intent, prepares the drawables and web view, then calls getArticleItem, whose response goes
 * through showArticleDetail to fill every view. The fields detail, articleId, thumbId,
 * recommendArticleID and collect hold the state of the article currently shown and are replaced on
 * each successful load. Votes are remembered in shared preferences under the thumb id plus "up" or
 * "down", and checkThumbStatus turns that record into colors, icons and the isThumbable flag.
 */
package com.valravo.hm.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.adapter.GridStockAdapter;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.Article;
import com.valravo.hm.model.NavigationEvent;
import com.valravo.hm.model.NeicanArticleDetail;
import com.valravo.hm.titlebar.CommonTitleBar;
import com.valravo.hm.titlebar.ShareTitleBar;
import com.valravo.hm.util.DateTimeUtil;
import com.valravo.hm.util.MobclickAgent;
import com.valravo.hm.util.SPUtil;
import com.valravo.hm.widget.AbsGridView;
import com.valravo.hm.wxapi.CustomShareBoard;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内参内容
 */
public class ArticleDetailActivity extends TitleBarActivity<ShareTitleBar> implements ShareTitleBar.CollectListener {

    /**
     * Intent extra keys read in onCreate as strings; the resource code is sent with every article
     * request, and the unique code only goes to the source event.
     */
    public static final String EXTRA_KEY_ARTICLEID = "articleId";
    public static final String EXTRA_KEY_RESOURCE_CODE = "resourceCode";
    public static final String EXTRA_KEY_UNIQUE_CODE = "uniqueCode";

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

    @Bind(R.id.wvArticleContent)
    protected WebView wvArticleContent;

    @Bind(R.id.tvEmptyRecommendStock)
    protected TextView tvEmptyRecommendStock;

    @Bind(R.id.gvRecommendStock)
    protected AbsGridView gvRecommendStock;

    @Bind(R.id.llRecommend)
    protected LinearLayout llRecommend;

    @Bind(R.id.llZhikuRecommend)
    protected LinearLayout llZhikuRecommend;

    @Bind(R.id.llYujianiOperation)
    protected LinearLayout llYujianiOperation;

    @Bind(R.id.llArticleRecommendStock)
    protected LinearLayout llArticleRecommendStock;

    @BindDrawable(R.drawable.icon_use_normal)
    protected Drawable mDrawableUseNormal;

    @BindDrawable(R.drawable.icon_use_pressed)
    protected Drawable mDrawableUsePressed;

    @BindDrawable(R.drawable.icon_useless_normal)
    protected Drawable mDrawableUselessNormal;

    @BindDrawable(R.drawable.icon_useless_pressed)
    protected Drawable mDrawableUselessPressed;

    @BindColor(R.color.red)
    protected int mColorRed;
    @BindColor(R.color.app_blue)
    protected int mColorBlue;
    @BindColor(R.color.gray_dark)
    protected int mColorGray;

    /**
     * Mirrors the bookmark state shown in the title bar; it is set from each loaded article and
     * flipped only after a successful server call.
     */
    private boolean collect = false;
    /**
     * True when neither vote key is stored for thumbId; checkThumbStatus is its only writer.
     */
    private boolean isThumbable = true;
    private String articleId;
    private String resourceCode;

    private String thumbId;
    /**
     * Cleared to null whenever the recommended-article row is hidden.
     */
    private String recommendArticleID;
    private NeicanArticleDetail detail;

    private String uniqueCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = getIntent().getExtras();
        articleId = data.getString(EXTRA_KEY_ARTICLEID);
        resourceCode = data.getString(EXTRA_KEY_RESOURCE_CODE);
        uniqueCode = data.getString(EXTRA_KEY_UNIQUE_CODE);

        MobclickAgent.onSourceEvent(articleId, uniqueCode, "article");

        // Order matters here: the icons need bounds before checkThumbStatus assigns them, and the
        // web view settings should be in place before any content is loaded into it.
        initDrawable();

        settingWebView();

        getArticleItem(articleId);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_article_detail;
    }

    /**
     * The activity registers itself as collect listener, so bookmark taps arrive in
     * onCollectClick, and each zoom level from the bar goes straight to setTextSize as a web view
     * text zoom.
     */
    @Override
    protected ShareTitleBar bindTitleBar() {
        ShareTitleBar titleBar = new ShareTitleBar(this);
        titleBar.setCollectListener(this);
        titleBar.hideTitle();
        titleBar.showZoom();
        titleBar.setBackwardListener(new CommonTitleBar.BackwardListener() {
            @Override
            public void onBackwardClick() {
                defaultFinish();
            }
        });

        titleBar.setShareListener(new ShareTitleBar.ShareListener() {
            @Override
            public void onShareClick() {
                // Share taps only show a toast and do not open the share board.
                showShortToast("暂未开放");
            }
        });

        titleBar.setZoomListener(new ShareTitleBar.ZoomListener() {
            @Override
            public void onZoom(int zoomLevel) {
                setTextSize(zoomLevel);
            }
        });
        return titleBar;
    }

    protected void shareToWX() {
        postShare();
    }

    private void postShare() {
        // Reads the topic from detail, so it may only run after a successful load has set that
        // field.
        CustomShareBoard shareBoard = new CustomShareBoard(ArticleDetailActivity.this, detail.getInfo().getInfoTopic(), "https://www.baidu.com");
        shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * setCompoundDrawables draws a drawable only within its bounds, so each icon gets bounds equal
     * to its minimum size here, once, before checkThumbStatus assigns them.
     */
    private void initDrawable(){
        mDrawableUseNormal.setBounds(0, 0, mDrawableUseNormal.getMinimumWidth(), mDrawableUseNormal.getMinimumHeight());
        mDrawableUsePressed.setBounds(0, 0, mDrawableUsePressed.getMinimumWidth(), mDrawableUsePressed.getMinimumHeight());
        mDrawableUselessNormal.setBounds(0, 0, mDrawableUselessNormal.getMinimumWidth(), mDrawableUselessNormal.getMinimumHeight());
        mDrawableUselessPressed.setBounds(0, 0, mDrawableUselessPressed.getMinimumWidth(), mDrawableUselessPressed.getMinimumHeight());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void settingWebView() {

        final WebSettings settings = wvArticleContent.getSettings();
        settings.setLoadsImagesAutomatically(true);
        // Scripts, DOM storage and the database API are enabled for the article HTML loaded below.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBuiltInZoomControls(false);//设置是否支持变焦
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setPluginState(WebSettings.PluginState.ON);
        // SINGLE_COLUMN layout fits the content into the width of the view.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // setTextZoom takes a percentage, so the start value 121 shows text 21% larger than the
        // default of 100; later zoom levels from the title bar replace it.
        setTextSize(121);
    }

    /**
     * Used both for the first load and for the recommended article. Either way it replaces detail,
     * all shown fields and the articleId field that collect and uncollect use.
     */
    private void getArticleItem(String articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("resourceCode", resourceCode);
        // hideLoading runs on both outcomes, but state changes only on success; a failed load
        // leaves the previous article and its articleId in place.
        showLoading();
        post(HttpConfig.URL_NEICAN_ARTICLE_ITEM, params, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                if (response.isSuccess()) {
                    // The field takes the parameter only after success, so collect and uncollect
                    // keep targeting the article actually displayed.
                    ArticleDetailActivity.this.articleId = articleId;
                    detail = response.getObj(NeicanArticleDetail.class);
                    showArticleDetail(detail);
                }
                hideLoading();
            }
        });
    }

    private void showArticleDetail(NeicanArticleDetail detail) {
        // A successful response with no object is treated as a removed article: the screen shows a
        // toast and closes instead of rendering.
        if (detail == null) {
            showShortToast("该文章不存在或已被删除");
            defaultFinish();
        } else {
            Article article = detail.getInfo();
            tvTitle.setText(article.getInfoTopic());
            // toDatetime keeps only month and day, through the MM月dd日 pattern.
            tvCreateDate.setText(toDatetime(article.getCreateTime()));
            tvCreator.setText("作者：" + article.getCreator());
            tvClickNum.setText("阅读(" + article.getClickNum() + ")");

            String content = article.getInfoContent();
            // The content is wrapped in minimal HTML whose CSS forces every image to full width;
            // HOST as the base URL makes relative links and image paths in the content resolve
            // against the server.
            wvArticleContent.loadDataWithBaseURL(HttpConfig.HOST,"<html><style>img {width:100%!Important}</style><body><div >" + content + "</div></body></html>", "text/html", "utf-8", null);

            // thumbId must be set before checkThumbStatus, which looks up the stored vote by it.
            thumbId = article.getThumb().getId();
            checkThumbStatus();

            collect = article.isCollect();
            setCollectStatus(collect);

            // Type 0 shows the two count rows and hides the stock grid, type 1 shows the rows plus
            // the recommended stocks, type 2 hides the whole recommendation area, and any other
            // value leaves those views as the previous load left them.
            int articletype = article.getArticleType();
            switch (articletype) {
                case 0:
                    // A row stays visible only when its parsed count is above zero, so an empty,
                    // malformed or zero value hides it.
                    int zhiNum = setSpiltString(article.getZhikuInfo(), tvZhikuRecommendNum, tvZhikuRecommendRare);
                    int yuNum = setSpiltString(article.getYujianInfo(), tvYujianiOperationNum, tvYujianiOperationRate);
                    llZhikuRecommend.setVisibility(zhiNum > 0 ? View.VISIBLE : View.GONE);
                    llYujianiOperation.setVisibility(yuNum > 0 ? View.VISIBLE : View.GONE);
                    llArticleRecommendStock.setVisibility(View.GONE);
                    showRecommendBottom();
                    break;
                case 1:
                    List<String> stockList = article.getRecomendStocks();
                    // A null or empty list shows the empty-hint text in place of the grid.
                    if (stockList == null || stockList.isEmpty()) {
                        gvRecommendStock.setVisibility(View.GONE);
                        tvEmptyRecommendStock.setVisibility(View.VISIBLE);
                    } else {
                        gvRecommendStock.setVisibility(View.VISIBLE);
                        tvEmptyRecommendStock.setVisibility(View.GONE);
                        gvRecommendStock.setAdapter(new GridStockAdapter(this, stockList));
                    }

                    int zhiNum2 = setSpiltString(article.getZhikuInfo(), tvZhikuRecommendNum, tvZhikuRecommendRare);
                    int yuNum2 = setSpiltString(article.getYujianInfo(), tvYujianiOperationNum, tvYujianiOperationRate);
                    llZhikuRecommend.setVisibility(zhiNum2 > 0 ? View.VISIBLE : View.GONE);
                    llYujianiOperation.setVisibility(yuNum2 > 0 ? View.VISIBLE : View.GONE);
                    llArticleRecommendStock.setVisibility(View.VISIBLE);
                    showRecommendBottom();

                    break;
                case 2:
                    hideRecommendBottom();
                    break;
                default:
                    break;
            }

            // The row is shown only when both title and id are non-empty; otherwise the id is
            // cleared along with hiding the row.
            recommendArticleID = detail.getRecommendArticleID();
            String recommendArticleTitle = detail.getRecommendArticleTitle();
            if (TextUtils.isEmpty(recommendArticleTitle) || TextUtils.isEmpty(recommendArticleID)) {
                recommendArticleID = null;
                vRecommendArticle.setVisibility(View.GONE);
            } else {
                vRecommendArticle.setVisibility(View.VISIBLE);
                tvRecommendArticle.setText(recommendArticleTitle);
            }
        }
    }

    private void hideRecommendBottom() {
        llRecommend.setVisibility(View.GONE);
    }

    private void showRecommendBottom() {
        llRecommend.setVisibility(View.VISIBLE);
    }

    private void setCollectStatus(boolean collect){
        getTitleBar().setCollectStatus(collect);
    }

    /**
     * Parses "count,text": "12,35%" returns 12 and shows "12支" and "35%". A null or empty string
     * shows "0" with an empty second text and returns 0. A non-numeric count, or a string with no
     * comma, ends in the catch and returns 0, so the caller hides the row; with no comma the count
     * text has already been set by then.
     */
    private int setSpiltString(String str, TextView tv, TextView tv2) {
        int i = 0;
        if (!TextUtils.isEmpty(str)) {
            String[] strs = str.split(",");
            try {
                i = Integer.parseInt(strs[0]);
                tv.setText(strs[0] + "支");
                tv2.setText(strs[1]);
            } catch (Exception e) {
                i = 0;
            }
        } else {
            tv.setText("0");
            tv2.setText("");
        }
        return i;
    }

    private String toDatetime(long datetime) {
        return DateTimeUtil.getInstance().getFormattedDateString("MM月dd日", datetime);
    }

    /**
     * Both vote handlers refuse a second vote once checkThumbStatus has found either stored key;
     * the tapped TextView parameter is not used.
     */
    @OnClick(R.id.tvThumbUp)
    protected void onThumbUpClick(TextView tv) {
        if (isThumbable) {
            thumb(thumbId, "up");
        } else {
            showShortToast("已对该文章操作过！");
        }
    }

    @OnClick(R.id.tvThumbDown)
    protected void onThumbDownClick(TextView tv) {
        if (isThumbable) {
            thumb(thumbId, "down");
        } else {
            showShortToast("已对该文章操作过！");
        }
    }

    /**
     * The vote is stored locally only after the server accepts it, so a failed request leaves both
     * buttons votable; id and type are captured for the callback.
     */
    private void thumb(String id, String type){
        Map<String, String> params = new HashMap<>();
        params.put("thumbID", id);
        params.put("type", type);
        post(HttpConfig.URL_THUMB, params, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                //点赞/利空成功后保存用户操作结果并刷新视图
                if (response.isSuccess()) {
                    saveThumb(id, type);
                }
            }
        });
    }

    private void saveThumb(String id, String type) {
        SharedPreferences.Editor editor = SPUtil.getEditor();
        // The key is the id followed by the type, so thumb id "42" with "up" stores "42up"; commit
        // writes synchronously before the views are refreshed.
        editor.putBoolean(id + type, true);
        editor.commit();

        checkThumbStatus();
    }

    private boolean isThumb(String id, String type) {
        return SPUtil.getSP().getBoolean(id + type, false);
    }

    @OnClick(R.id.llZhikuRecommend)
    protected void onZhikuRecommendClick() {
        // Tells the main screen which tab to open, then closes this one.
        EventBus.getDefault().post(new NavigationEvent(MainActivity.ZHIKU_INDEX));
        defaultFinish();
    }

    @OnClick(R.id.llYujianiOperation)
    protected void onYujianiOperationClick() {
        EventBus.getDefault().post(new NavigationEvent(MainActivity.YUJIAN_INDEX));
        defaultFinish();
    }

    @OnClick(R.id.llRecommendArticle)
    protected void onRecommendArticleClick() {
        // The row is visible only while recommendArticleID holds a non-empty id; the load reuses
        // the current resourceCode and, on success, replaces this screen's content instead of
        // opening a new screen.
        getArticleItem(recommendArticleID);
    }

    @Override
    public void onCollectClick() {
        // The direction comes from the local flag; the flag and the title bar change only on a
        // successful response, and on failure the server's message is shown.
        if (collect) {
            deleteCollect();
        } else {
            collect();
        }
    }

    private void deleteCollect() {
        Map<String, String> params = new HashMap<>();
        // Removal sends the id as sourceId to DELECT_COLLECT, while adding sends it as id to
        // URL_COLLECT with "Article" appended.
        params.put("sourceId", articleId);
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

    private void collect() {
        Map<String, String> params = new HashMap<>();
        params.put("id", articleId);
        StringBuffer url = new StringBuffer();
        url.append(HttpConfig.URL_COLLECT).append("Article");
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

    /**
     * Scales only the text in the web view, by percentage, and leaves images at their laid-out
     * size.
     */
    private void setTextSize(int textZoom) {
        WebSettings ws = wvArticleContent.getSettings();
        ws.setTextZoom(textZoom);
    }

    /**
     * Up is checked first, so if both keys were ever stored the up styling wins; either stored
     * vote disables further voting, and with neither both buttons return to gray text and normal
     * icons.
     */
    private void checkThumbStatus() {
        if (isThumb(thumbId, "up")) {
            //文章被点赞了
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
}
