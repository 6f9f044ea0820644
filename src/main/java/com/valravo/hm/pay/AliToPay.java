package com.valravo.hm.pay;

import android.app.Activity;
import android.os.Handler;

import com.valravo.stub.pay.AlipayStub;

/**
 * Payment through Alipay, whose pay call blocks until the user is done, so it runs off the main
 * thread.
 */
public class AliToPay extends Pay {

    public AliToPay(Activity activity, Handler handler) {
        super(activity, handler);
    }

    @Override
    protected void pay(final String orderId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result is reported from the worker thread, and its messages pass through the
                // handler.
                onPayResult(AlipayStub.pay(orderId));
            }
        }).start();
    }
}
