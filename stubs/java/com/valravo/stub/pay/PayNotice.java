/*
 * Part of the payment provider stand-ins (AlipayStub, UnionPayStub): the provider's notice to the
 * app's server (HttpConfig.HOST, path stub/pay/notify) that an order was paid, which the server
 * stand-in records as a purchase.
 */
package com.valravo.stub.pay;

import com.valravo.hm.config.HttpConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class PayNotice {

    /** Tells the server the order was paid; true when it took the notice. Blocks: not for the main thread. */
    static boolean paid(String orderId) {
        try {
            URL url = new URL(HttpConfig.HOST + "stub/pay/notify?orderId=" + URLEncoder.encode(orderId, "UTF-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // This is sent from the device and unsigned, while Alipay and UnionPay send signed
            // notices from their own servers.
            conn.setRequestMethod("POST");
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new JSONObject(out.toString("UTF-8")).getInt("id") == 200;
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
