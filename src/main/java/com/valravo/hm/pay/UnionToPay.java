package com.valravo.hm.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.valravo.stub.pay.UnionPayStub;

/**
 * Payment through UnionPay, which opens its own screen: its answer comes back to the activity's
 * onActivityResult with request code 10, which passes it to handlePayResult.
 */
public class UnionToPay extends Pay {

    public UnionToPay(Activity activity, Handler handler) {
        super(activity, handler);
    }

    @Override
    protected void pay(String orderId) {
        // END is sent now because the answer comes later through handlePayResult, which sends only
        // PAID or NOT_PAID.
        handler.sendEmptyMessage(END);
        UnionPayStub.startPay(activity, orderId);
    }

    public void handlePayResult(Intent data) {
        // A null intent or a missing extra counts as not paid.
        String result = data == null ? null : data.getStringExtra(UnionPayStub.PAY_RESULT);
        handler.sendEmptyMessage(UnionPayStub.SUCCESS.equals(result) ? PAID : NOT_PAID);
    }
}
