package com.valravo.hm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The server stand-in for the tests: started once per Robolectric sandbox, and set as the app's
 * "service" and "market" before HttpConfig reads them.
 */
public final class StandIn {
    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "123456";
    private static StubServer server;

    /**
     * Port 0 lets the system pick a free port. The server is started once, but the prefs are
     * written on every call, so each test's fresh application gets the address again.
     */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        String host = "http://127.0.0.1:" + server.port() + "/";
        MyAPP.getInstance().getSharedPreferences("hm", 0).edit()
                .putString("service", host).putString("market", host).commit();
        return server;
    }

    /** Saves the demo account as the app does after a login, so a 401 reply logs in by itself. */
    public static void saveAccount() {
        MyAPP.getInstance().getSharedPreferences("hm", 0).edit()
                .putString("account", ACCOUNT).putString("pwd", PASSWORD).commit();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> done) throws Exception {
        // The limit is wall-clock time, because network threads run in real time and not on the
        // looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling delivers callbacks that network threads posted to the main looper. The sleep
            // gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
