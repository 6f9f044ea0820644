/*
 * Stand-in for the UnionPay payment control (UPPayAssistEx and its payment screen), which is
 * billing and can't be had. Its screen answers at once, unpaid; only a test's own call to
 * setPaidForTest(true) makes it pay, and then it tells the server stand-in that the order was
 * paid (PayNotice) before answering. The answer goes to the caller's onActivityResult with request
 * code 10 and the extra pay_result ("success" or "fail"). Declared in the app's manifest, as the
 * real control's screen is.
 */
package com.valravo.stub.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UnionPayStub extends Activity {
    public static final int REQUEST_CODE = 10;
    public static final String PAY_RESULT = "pay_result";
    public static final String SUCCESS = "success";
    private static volatile boolean paidForTest;

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void startPay(Activity activity, String orderId) {
        activity.startActivityForResult(new Intent(activity, UnionPayStub.class).putExtra("orderId", orderId), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String orderId = getIntent().getStringExtra("orderId");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean paid = paidForTest && PayNotice.paid(orderId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This never gives "cancel", which the UnionPay control also puts in
                        // pay_result when the user backs out.
                        setResult(RESULT_OK, new Intent().putExtra(PAY_RESULT, paid ? SUCCESS : "fail"));
                        finish();
                    }
                });
            }
        }).start();
    }
}
