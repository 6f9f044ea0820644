/*
 * Shows one product's detail page. It reads the product id and name from the launching intent and
 * posts the id to the product-detail endpoint. On success it loads a head image and a body image
 * and builds one price row with a buy button for each price. Each image load toggles the loading
 * indicator through the ImageLoadingListener callbacks, and a finished image resizes its view to
 * keep the bitmap's aspect ratio. Buying forwards the chosen price together with every original
 * intent extra to the payment screen.
 */
package com.valravo.hm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.Price;
import com.valravo.hm.model.ProductDetail;
import com.valravo.hm.titlebar.BackTitleBar;
import com.valravo.hm.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;

public class ProductDetailActivity extends TitleBarActivity<BackTitleBar> implements ImageLoadingListener {
    public static final String PRODUCT_ID = "productId";
    public static final String PRODUCT_NAME = "productName";

    @Bind(R.id.ivHead)
    ImageView ivHead;
    @Bind(R.id.ivBody)
    ImageView ivBody;
    @Bind(R.id.llParent)
    LinearLayout llParent;
    @Bind(R.id.ivServices)
    ImageView ivServices;

    /**
     * Null until the detail request succeeds; openBigIMg relies on that to ignore taps made
     * earlier.
     */
    private ProductDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSoftware();
    }

    private void initSoftware() {
        String productID = getIntent().getStringExtra(PRODUCT_ID);
        String productName = getIntent().getStringExtra(PRODUCT_NAME);
        // The product name from the intent replaces the default title set in bindTitleBar.
        getTitleBar().setTitle(productName);
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("productID", productID);
        getHttpClient().post(HttpConfig.PRODUCT_DETAIL_LIST, params, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse baseResponse) {
                hideLoading();
                if (baseResponse.isSuccess()) {
                    detail = baseResponse.getObj(ProductDetail.class);
                    // Images are requested only for non-empty paths, and each path first goes
                    // through StringUtil.checkImgUrl. This activity is the load listener, so every
                    // image load drives the loading indicator again.
                    if (!(TextUtils.isEmpty(detail.getHeadPIC()))) {
                        ImageLoader.getInstance().displayImage(StringUtil.checkImgUrl(detail.getHeadPIC()), ivHead,
                                ProductDetailActivity.this);
                    }
                    if (!(TextUtils.isEmpty(detail.getDetailPIC()))) {
                        ImageLoader.getInstance().displayImage(StringUtil.checkImgUrl(detail.getDetailPIC()), ivBody,
                                ProductDetailActivity.this);
                    }
                    initBottomView(detail);
                } else {
                    showShortToast(baseResponse.getMsg());
                }
            }
        });

    }

    @Override
    protected BackTitleBar bindTitleBar() {
        return new BackTitleBar(this, getString(R.string.yujian_introduction));

    }

    @Override
    protected int getContentViewId() {
        return R.layout.product_detail_activity;
    }

    private void initBottomView(ProductDetail detail) {
        // Running total of the rows' heights in pixels, used afterwards as the service icon's
        // bottom margin.
        int hight=0;
        for (final Price price : detail.getPrices()) {
            View view = LayoutInflater.from(this).inflate(R.layout.product_price, null);
            TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            Button btnBuy = (Button) view.findViewById(R.id.btnBuy);
            // The cast truncates toward zero, so a price of 99.9 shows as "99".
            tvPrice.setText("" + (int) price.getPrice());
            tvName.setText(price.getDays());

            btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("price", price);
                    // Copies every extra of this activity's intent, including the product id and
                    // name, next to the selected price so the payment screen receives both.
                    bundle.putAll(getIntent().getExtras());
                    openActivity(PayActivity.class, bundle);
                }
            });
            llParent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.common_itemsize_middle)));
            hight = hight+ (int) getResources().getDimension(R.dimen.common_itemsize_middle);

        }
        // The cast requires ivServices to sit in a RelativeLayout. The accumulated total lifts it
        // above the rows just added; for example, three rows with a 48px dimension give a 144px
        // margin.
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams)ivServices.getLayoutParams();
        params.bottomMargin=hight;
        ivServices.setLayoutParams(params);
    }

    @OnClick(R.id.ivServices)
    void openService(){
        openActivity(CustomerActivity.class);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        showLoading();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        hideLoading();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Keeps the view's width and scales its height to the bitmap's ratio using integer
        // arithmetic. A 1080-pixel-wide view showing a 750x1500 bitmap gets 1080*1500/750 = 2160.
        // The multiplication runs before the division, so the ratio is not truncated to a whole
        // number first.
        int height = view.getWidth() * loadedImage.getHeight() / loadedImage.getWidth();
        view.getLayoutParams().height = height;
        hideLoading();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        hideLoading();
    }

    @OnClick(R.id.ivBody)
    void openBigIMg() {
        // Nothing to show until the detail has arrived.
        if (detail == null)
            return;
        Intent intent = new Intent(this, BigPictureActivity.class);
        // Passes the raw detail picture path, without the StringUtil.checkImgUrl step used when
        // displaying it on this screen.
        intent.putExtra("url", detail.getDetailPIC());
        startActivity(intent);
    }
}
