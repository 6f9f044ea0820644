/*
 * Shows one recommended-stock article. On creation it reads ids from the intent, configures the
 * web view and posts to the article endpoint, then fills the stock header and loads the article
 * HTML. The check for whether the article is collected runs only after the stock arrives, because
 * that check and the add and remove requests all use stock.getInfo(). The isCollect flag changes
 * only on successful requests, and each change is pushed to the title bar's collect icon. A
 * response with id 400 still shows the article, but swaps price and change for a tip that links to
 * the product centre.
 */
package com.valravo.hm.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.RecommendStock;
import com.valravo.hm.titlebar.CommonTitleBar;
import com.valravo.hm.titlebar.ShareTitleBar;
import com.valravo.hm.util.DateTimeUtil;
import com.valravo.hm.util.MobclickAgent;
import com.valravo.hm.wxapi.CustomShareBoard;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class RecommendStockArticleActivity extends TitleBarActivity<ShareTitleBar> {
    public static final String EXTRA_URL = "url";
    public static final String RECOUSE_ID = "resouce_id";
    public static final String UNIQUE_CODE = "uniqueCode";
    public static final String ECOMMEND_STOCK = "recommendStock";
    /**
     * Initial value for the text-zoom percentage, matching the 121 applied in initData.
     */
    public static final int INDEX = 0;
    public static final String ID = "id";
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.tvStockName)
    TextView tvStockName;
    @Bind(R.id.tvRecommondTime)
    TextView tvRecommondTime;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvIncrease)
    TextView tvIncrease;
    @Bind(R.id.wvArticle)
    WebView wvArticle;

    private String id;
    private String resouceId;
    /**
     * Null until the article request returns. initPermission, addCollect and removeCollect
     * dereference it, and the collect listener checks it first.
     */
    private RecommendStock stock;
    /**
     * Starts false and takes the server's collect value once initPermission succeeds.
     */
    private boolean isCollect = false;
    /**
     * Default endpoint, replaced in initData when an EXTRA_URL extra is given.
     */
    private String url = HttpConfig.URL_BULL_ARTICLE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }


    private void initPermission() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Keyed by the stock's info value, so this must run after stock is set; initData calls it
        // only from the article callback.
        params.put("sourceId", stock.getInfo());
        getHttpClient().post(HttpConfig.URL_IS_COLLECT, params, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse baseResponse) {
                hideLoading();
                if (baseResponse.isSuccess()) {
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(baseResponse.getData());
                        // getBoolean throws if the key is missing or not a boolean. In that case
                        // the flag and icon keep their previous state and only the stack trace is
                        // printed.
                        isCollect = jo.getBoolean("collect");
                        getTitleBar().setCollectStatus(isCollect);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initData() {
        id = getIntent().getStringExtra(ID);
        resouceId = getIntent().getStringExtra(RECOUSE_ID);
        // An extra that is null or empty falls back to the default article endpoint.
        url = TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_URL)) ? HttpConfig.URL_BULL_ARTICLE : getIntent().getStringExtra(EXTRA_URL);
        // Records the source event with the resource id, the unique-code extra and the "article"
        // type before any view setup.
        MobclickAgent.onSourceEvent(resouceId, getIntent().getStringExtra(UNIQUE_CODE), "article");

        tvTip.setText(Html.fromHtml(getString(R.string.no_zhiku_permission)));
        wvArticle.getSettings().setSupportZoom(true);
        WebSettings webSettings = wvArticle.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置只有一栏
        // Text zoom is a percentage, so 121 draws text at 121 percent of the default size; the
        // zoom listener later replaces this value.
        setTextSize(121);
        // Links tapped inside the article load in this same web view instead of being handed to
        // another app.
        wvArticle.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        showLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        // bullId carries the id extra and infoId carries the resource id extra; either may be null
        // if the intent lacks it.
        map.put("bullId", id);
        map.put("infoId", resouceId);
        getHttpClient().post(url, map, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse baseResponse) {
                hideLoading();
                // Id 400 is treated like success for display: the same stock fields are read and
                // the article is loaded, and only the header views differ below.
                if (baseResponse.isSuccess() || (baseResponse.getId() == 400)) {
                    stock = baseResponse.getObj(RecommendStock.class);
                    tvStockName.setText(stock.getStockName() + " " + stock.getStockCode());
                    // createDate must parse as a long; Long.parseLong throws NumberFormatException
                    // otherwise.
                    String date = DateTimeUtil.getInstance().getFormattedDateString("yyyy-MM-dd", Long.parseLong(stock.getCreateDate()));
                    tvRecommondTime.setText(date);
                    tvIncrease.setText(stock.getStockChange() + "%");
                    tvPrice.setText("当前价" + stock.getNowPrice());
                    // For id 400 the tip appears and the price and change are hidden, and
                    // otherwise the reverse, so the tip and the price line are never shown
                    // together.
                    if (baseResponse.getId() == 400) {
                        tvTip.setVisibility(View.VISIBLE);
                        tvPrice.setVisibility(View.GONE);
                        tvIncrease.setVisibility(View.GONE);
                    } else {
                        tvTip.setVisibility(View.GONE);
                        tvPrice.setVisibility(View.VISIBLE);
                        tvIncrease.setVisibility(View.VISIBLE);
                    }

                    // Wraps the article body in a minimal page whose style stretches every image
                    // to full width. Using HttpConfig.HOST as the base URL lets relative image and
                    // link paths resolve against it.
                    wvArticle.loadDataWithBaseURL(HttpConfig.HOST, "<html><style>img {width:100%!Important}</style><body>" + "<div >" + stock.getText() + "</div>" + "</body></html>", "text/html", "UTF-8", null);
                    // Checked only at this point because the collect query needs stock.getInfo().
                    initPermission();


                } else {
                    showShortToast(baseResponse.getMsg());

                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recommend_artic;
    }

    @Override
    protected ShareTitleBar bindTitleBar() {
        ShareTitleBar shareTitleBar = new ShareTitleBar(this);
        // Hides the title and shows the zoom control; the collect, share and zoom callbacks below
        // all act on this activity's state.
        shareTitleBar.hideTitle();
        shareTitleBar.showZoom();
        shareTitleBar.setBackwardListener(new CommonTitleBar.BackwardListener() {
            @Override
            public void onBackwardClick() {
                defaultFinish();
            }
        });
        shareTitleBar.setCollectListener(new ShareTitleBar.CollectListener() {
            @Override
            public void onCollectClick() {
                // Before the article loads stock is null, and there is nothing to collect yet.
                if (stock == null) {
                    return;
                }
                // Toggles based on the last known state: a collected article is removed, otherwise
                // it is added.
                if (isCollect) {
                    removeCollect();
                } else {
                    addCollect();
                }
            }
        });
        shareTitleBar.setShareListener(new ShareTitleBar.ShareListener() {
            @Override
            public void onShareClick() {
                // The share board gets a fixed title and link rather than anything from the loaded
                // stock, and is anchored to the bottom of the window.
                CustomShareBoard customShareBoard = new CustomShareBoard(RecommendStockArticleActivity.this, "利好股文章标题", "https://www.baidu.com");
                customShareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        shareTitleBar.setZoomListener(new ShareTitleBar.ZoomListener() {
            @Override
            public void onZoom(int textSize) {
                setTextSize(textSize);
            }
        });
        return shareTitleBar;
    }

    private void addCollect() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", stock.getInfo());
        StringBuffer url = new StringBuffer();
        // The endpoint is the collect base URL with "Article" appended. This request sends the
        // info value as "id", while removal sends it as "sourceId".
        url.append(HttpConfig.URL_COLLECT).append("Article");
        post(url.toString(), params, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse baseResponse) {
                hideLoading();
                if (baseResponse.isSuccess()) {
                    isCollect = true;
                    getTitleBar().setCollectStatus(isCollect);
                }
                // The server message is toasted whether or not the request succeeded, while
                // isCollect changes only on success.
                showShortToast(baseResponse.getMsg());
            }
        });
    }

    private void removeCollect() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("sourceId", stock.getInfo());
        post(HttpConfig.DELECT_COLLECT, params, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse baseResponse) {
                hideLoading();
                if (baseResponse.isSuccess()) {
                    isCollect = false;
                    getTitleBar().setCollectStatus(isCollect);
                }
                showShortToast(baseResponse.getMsg());
            }
        });

    }

    @OnClick(R.id.tvTip)
    void openProductActivity() {
        // Opens the product centre when the tip is tapped; the tip is made visible for id-400
        // responses.
        openActivity(ProductCentreActivity.class);
    }

    private void setTextSize(int size) {
        WebSettings webSettings = wvArticle.getSettings();
        // size is a percentage of the default text size; for example, 150 draws text at one and a
        // half times normal.
        webSettings.setTextZoom(size);
    }

}
