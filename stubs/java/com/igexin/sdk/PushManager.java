/*
 * Stand-in for the Getui push SDK's PushManager, which can't be had. initialize gives the app a
 * client id the way the push service does: a broadcast to the app's GetuiPushReceiver with the
 * extras action 10002 and clientid. No pushes arrive through it.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String RECEIVER = "com.valravo.hm.receiver.GetuiPushReceiver";
    private static final int ACTION_GET_CLIENTID = 10002;

    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        Intent intent = new Intent().setClassName(context.getPackageName(), RECEIVER);
        intent.putExtra("action", ACTION_GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }
}
