/*
 * Shows the product centre. On creation it requests the product list, splits the response into
 * bought and not-bought entries, and fills one list view with both sections. The list handed to
 * ProductCentreAdapter mixes String section headers with PurchasedSoftware and Software objects,
 * in the order header, bought items, header, not-bought items. Back presses from the title bar and
 * from the device both go through onTitleBackPressed.
 */
package com.valravo.hm.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.adapter.ProductCentreAdapter;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.model.PurchasedSoftware;
import com.valravo.hm.model.Software;
import com.valravo.hm.titlebar.BackTitleBar;
import com.valravo.hm.titlebar.TitleBar;
import com.valravo.hm.util.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCentreActivity extends TitleBarActivity implements BackTitleBar.OnTitleBackPressedListener {
    @Bind(R.id.lvPurchased)
    ListView lvPurchased;

    /**
     * Replaced with a new instance each time a product-list request finishes, whether it succeeded
     * or not.
     */
    private ProductCentreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the product-list request as soon as the activity is created, without waiting for
        // any user action.
        initHttpData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected TitleBar bindTitleBar() {
        BackTitleBar backTitleBar = new BackTitleBar(this, getString(R.string.product_centre));
        // Registers this activity so that the title bar's back button calls onTitleBackPressed.
        backTitleBar.listener = this;
        return backTitleBar;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.product_centre_activity;
    }

    private void initHttpData() {
        showLoading();
        getHttpClient().get(HttpConfig.PRODUCT_LIST, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse baseResponse) {
                try {
                    hideLoading();
                    String buyListJson, noBuyListJson;
                    ArrayList<Object> datas = new ArrayList<>();
                    // On a failed response datas stays empty, yet the adapter below is still set,
                    // so the list shows empty alongside the toast.
                    if (baseResponse.isSuccess()) {
                        datas.add("已购买产品");
                        JSONObject jo = new JSONObject(baseResponse.getData());//获取首次data中的数据
                        // A null or missing key becomes an empty string rather than a JSON array,
                        // and is handed to JSONUtil.getList as is.
                        if (jo.isNull("noBuyList")) {
                            noBuyListJson = "";
                        } else {
                            noBuyListJson = jo.getJSONArray("noBuyList").toString();
                        }
                        if (jo.isNull("buyList")) {
                            buyListJson = "";
                        } else {
                            buyListJson = jo.getJSONArray("buyList").toString();
                        }
                        List<PurchasedSoftware> pList = JSONUtil.getList(buyListJson, PurchasedSoftware.class);//将buyList的转为集合
                        // If no purchased list comes back, the header added at index 0 is removed
                        // so the view starts with the not-purchased section. For example, a null
                        // pList with two unbought items yields [header "未购买产品", item, item].
                        if (pList != null) {
                            datas.addAll(pList);
                        } else {
                            datas.remove(0);
                        }
                        // The not-purchased header is added on every successful response, even
                        // when its list below turns out null.
                        datas.add("未购买产品");
                        List<Software> list = JSONUtil.getList(noBuyListJson, Software.class);
                        if (list != null) {
                            datas.addAll(list);
                        }

                    } else {
                        showShortToast(baseResponse.getMsg());
                    }
                    adapter = new ProductCentreAdapter(ProductCentreActivity.this, datas);
                    lvPurchased.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onTitleBackPressed() {
        setResultOk();
    }

    @Override
    public void onBackPressed() {
        // Runs the same step as the title-bar back button before the default back handling
        // finishes the activity.
        onTitleBackPressed();
        super.onBackPressed();
    }
}
