/*
 * Stand-in for the Alipay SDK's PayTask, which is billing and can't be had. It answers unpaid;
 * only a test's own call to setPaidForTest(true) makes it pay, and then it tells the server
 * stand-in that the order was paid (PayNotice), as Alipay notifies the merchant's server.
 */
package com.valravo.stub.pay;

public class AlipayStub {
    private static volatile boolean paidForTest;

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Collects the order; true when paid. Blocks like PayTask.pay: not for the main thread. */
    public static boolean pay(String orderId) {
        // Unlike PayTask.pay, this shows no Alipay screen and returns no result string.
        return paidForTest && PayNotice.paid(orderId);
    }
}
