package com.valravo.hm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.http.VolleyHttpClient;
import com.valravo.hm.model.User;
import com.valravo.hm.util.LoginUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Driving the app's screens in tests: opening them, following them, clicking, accounts. */
public final class Screens {
    public static final String PWD = "abc123";
    private static int accounts;

    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen that from has just started, opened with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view with this id under root, once it is there. */
    public static View find(View root, int id) throws Exception {
        StandIn.await(() -> root.findViewById(id) != null);
        return root.findViewById(id);
    }

    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
    }

    public static void awaitToast(String text) throws Exception {
        StandIn.await(() -> ShadowToast.showedToast(text));
    }

    /** The server's answer to a post made with the app's own client. */
    public static BaseResponse post(String url, String... params) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        List<BaseResponse> out = new ArrayList<>();
        new VolleyHttpClient(MyAPP.getInstance()).post(url, map, new CommonRequestListener() {
            @Override
            public void onFinish(BaseResponse response) {
                out.add(response);
            }
        });
        StandIn.await(() -> !out.isEmpty());
        return out.get(0);
    }

    /** A new account with password PWD, registered as RegisterActivity does; returns its phone. */
    public static String newAccount() throws Exception {
        String phone = String.format("1393000%04d", ++accounts);
        post(HttpConfig.SEND_SMS, "account", phone);
        assertTrue(post(HttpConfig.REGISTER, "account", phone, "code", StandIn.server().code(phone),
                "passWord", PWD, "channel", "test").isSuccess());
        return phone;
    }

    /** Logs in as LoginUtil does, which makes the user the app's current one. */
    public static User logIn(String phone, String pwd) throws Exception {
        List<User> users = new ArrayList<>();
        LoginUtil.login(phone, pwd, users::add);
        StandIn.await(() -> !users.isEmpty());
        assertNotNull("not logged in", users.get(0));
        assertSame(users.get(0), ShareData.getUser());
        return users.get(0);
    }
}
