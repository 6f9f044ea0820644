/*
 * Checkout screen for one priced product. initData shows the price, name, length in days and
 * validity dates passed in the intent, and the user picks Alipay or UnionPay before pressing pay.
 * toPayClick builds the matching Pay object with the shared handler and starts payment with the
 * price id. The handler's message codes then show or hide loading and report the result, and
 * success finishes every activity and opens MainActivity. A UnionPay result also arrives through
 * onActivityResult and is passed to the same Pay object.
 */
package com.valravo.hm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.model.Price;
import com.valravo.hm.pay.AliToPay;
import com.valravo.hm.pay.Pay;
import com.valravo.hm.pay.UnionToPay;
import com.valravo.hm.titlebar.BackTitleBar;
import com.valravo.hm.util.DateTimeUtil;

import java.util.List;

/**购买支付*/
public class PayActivity extends TitleBarActivity<BackTitleBar> {
    public static final String PRICE = "price";
    public static final String PRODUCT_NAME = "productName";
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvDeadline)
    TextView tvDeadline;
    @Bind(R.id.tvVaildityPeriod)
    TextView tvVaildityPeriod;

    private Price price;
    private String productName;
    private String productId;
    /**
     * These values double as indexes into imgs, whose order is Alipay then UnionPay.
     */
    private final int PAY_ALIPAY = 0;
    private final int PAY_UNION = 1;
    /**
     * Starts on Alipay, so onCreate marks the first icon as selected.
     */
    private int curPay = 0;

    private Pay pay;

    @Bind({R.id.imgAlipay, R.id.imgUnionpay})
    protected List<ImageView> imgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        updateSelectStatus();
    }

    private void initData() {
        price = (Price) getIntent().getSerializableExtra(PRICE);
        productName = getIntent().getStringExtra(PRODUCT_NAME);
        productId = getIntent().getStringExtra("productId");
        // Without a price extra, the labels keep whatever text the layout gives them.
        if (price != null) {
            // The int cast drops any fractional part; for example, 99.9 shows as ¥ 99.
            tvPrice.setText("¥ " + (int) price.getPrice());
            tvName.setText(productName);
            tvDeadline.setText(price.getDaysNum() + "天");
            String beginText = DateTimeUtil.getInstance().getFormattedDateString("yyyy-MM-dd", price.getBeginDate());
            String endText = DateTimeUtil.getInstance().getFormattedDateString("yyyy-MM-dd", price.getEndDate());
            tvVaildityPeriod.setText("有效期限 " + beginText + "至 " + endText);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.pay_activity;
    }

    @Override
    protected BackTitleBar bindTitleBar() {
        return new BackTitleBar(this, getString(R.string.order_pay));
    }

    @OnClick(R.id.btnPay)
    protected void toPayClick() {
        // Any value other than the two known ones falls back to Alipay.
        switch (curPay) {
            case PAY_ALIPAY:
                pay = new AliToPay(this, handler);
                break;
            case PAY_UNION:
                pay = new UnionToPay(this, handler);
                break;
            default:
                pay = new AliToPay(this, handler);
                break;
        }
        // price must be non-null here, which holds only when the intent carried the price extra.
        pay.toPay(price.getId());
    }

    @OnClick({R.id.llAlipay, R.id.llUnionopay})
    protected void onPayTypeClick(View view) {
        switch (view.getId()) {
            case R.id.llAlipay:
                curPay = PAY_ALIPAY;
                break;
            case R.id.llUnionopay:
                curPay = PAY_UNION;
                break;
            default:
                curPay = PAY_ALIPAY;
                break;
        }
        updateSelectStatus();
    }

    /**
     * Resets all icons, then marks the one at index curPay, so exactly one icon shows as selected.
     */
    private void updateSelectStatus() {
        for (ImageView view : imgs) {
            view.setImageResource(R.drawable.icon_pay_unselect);
        }
        imgs.get(curPay).setImageResource(R.drawable.icon_pay_selected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Only request code 10, with a UnionToPay in progress and UnionPay still selected, is
        // passed to the Pay object; every result still reaches the superclass.
        if (requestCode == 10 && pay instanceof UnionToPay && curPay == PAY_UNION) {
            ((UnionToPay) pay).handlePayResult(result);
        }
        super.onActivityResult(requestCode, resultCode, result);
    }

    /**
     * Message codes: 104 shows loading, 100 hides it, 101 means success and 102 failure, and
     * others are ignored. The handler is created while the activity is constructed, so its
     * messages run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    hideLoading();
                    break;
                case 101:
                    //关闭 当前所有界面并转入主界面
                    hideLoading();
                    showShortToast("支付成功");
                    MyAPP.finishAllActivities();
                    Intent intent = new Intent(PayActivity.this, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and
                    // removes any activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 102:
                    hideLoading();
                    showShortToast("支付失败");
                    break;
                case 104:
                    showLoading();
                    break;
                default:
                    break;
            }
        }
    };


}
