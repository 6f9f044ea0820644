package com.valravo.hm.pay;

import android.app.Activity;
import android.os.Handler;

import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.http.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * One payment: the server makes an order for a price, and a provider collects it. Progress goes to
 * the handler as message codes: START when the order is asked for, END when the wait is over, then
 * PAID or NOT_PAID.
 */
public abstract class Pay {
    /**
     * These codes go to the caller's handler, so they must not clash with its other message codes.
     */
    static final int END = 100;
    static final int PAID = 101;
    static final int NOT_PAID = 102;
    static final int START = 104;

    protected Activity activity;
    protected Handler handler;

    public Pay(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void toPay(String priceId) {
        // START is sent before the request so progress can show at once, and each outcome below
        // then sends END.
        handler.sendEmptyMessage(START);
        HashMap<String, String> params = new HashMap<>();
        params.put("priceId", priceId);
        new VolleyHttpClient(activity).post(HttpConfig.URL_PAY, params, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                // A failed response, or an order without an orderId, ends as not paid and no
                // provider is called.
                Map<?, ?> order = response.isSuccess() ? response.getObj(HashMap.class) : null;
                if (order == null || order.get("orderId") == null) {
                    onPayResult(false);
                } else {
                    pay(order.get("orderId").toString());
                }
            }
        });
    }

    /** Hands the server's order to the provider. */
    protected abstract void pay(String orderId);

    /**
     * END always comes before the result, so a waiting state can close before PAID or NOT_PAID is
     * handled.
     */
    protected void onPayResult(boolean paid) {
        handler.sendEmptyMessage(END);
        handler.sendEmptyMessage(paid ? PAID : NOT_PAID);
    }
}
