package com.valravo.hm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valravo.hm.activity.MainActivity;
import com.valravo.hm.activity.PayActivity;
import com.valravo.hm.activity.ProductDetailActivity;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.http.VolleyHttpClient;
import com.valravo.hm.model.User;
import com.valravo.hm.util.LoginUtil;
import com.valravo.stub.pay.AlipayStub;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Driving the app's screens in tests: opening them, following them, clicking, accounts. */
public final class Screens {
    public static final String PWD = "abc123";
    /**
     * Counts the accounts newAccount has made, so each call gets a new phone within one run.
     */
    private static int accounts;

    /**
     * Takes the screen through create, start, resume and visible, and returns the live activity.
     */
    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen that from has just started, opened with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // Compares class names, so a wrong screen fails here instead of when it is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the screen with the very intent that was started, so its extras reach it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view with this id under root, once it is there. */
    public static View find(View root, int id) throws Exception {
        StandIn.await(() -> root.findViewById(id) != null);
        return root.findViewById(id);
    }

    public static void click(View view) {
        // Runs earlier main-looper work first, so the click does not land in the same pass as a
        // previous one.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when the view has no click listener, which fails the test.
        assertTrue(view.performClick());
    }

    /** Scrolls the list to its top and drags it down, or to its end and drags it up, as a finger does. */
    public static void pull(PullToRefreshBase<? extends ListView> ptr, boolean down) {
        ListView list = ptr.getRefreshableView();
        // A direction of -1 asks whether the list can still scroll up. The list moves half a
        // height per step until it sits at its top (pull down) or its end (pull up).
        while (list.canScrollList(down ? -1 : 1)) {
            list.scrollListBy(down ? -list.getHeight() / 2 : list.getHeight() / 2);
        }
        float x = ptr.getWidth() / 2f;
        // Example: with a height of 640, a pull down goes from 40 to 360, and a pull up goes from
        // 600 to 280.
        float from = down ? 40 : ptr.getHeight() - 40;
        float to = down ? from + 320 : from - 320;
        touch(ptr, MotionEvent.ACTION_DOWN, x, from);
        // The finger moves in eight steps of 40 px each, so the widget sees a drag and not a jump.
        for (int i = 1; i <= 8; i++) {
            touch(ptr, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 8);
        }
        touch(ptr, MotionEvent.ACTION_UP, x, to);
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch and must not be used again.
        event.recycle();
    }

    public static void awaitToast(String text) throws Exception {
        StandIn.await(() -> ShadowToast.showedToast(text));
    }

    /** The server's answer to a post made with the app's own client. */
    public static BaseResponse post(String url, String... params) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        // Params are key, value pairs. An odd count throws at the last key.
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
        // The callback arrives on the main looper, which await runs. Only the first response is
        // returned.
        StandIn.await(() -> !out.isEmpty());
        return out.get(0);
    }

    /** A new account with password PWD, registered as RegisterActivity does; returns its phone. */
    public static String newAccount() throws Exception {
        // Example: the first call gives 13930000001. The prefix differs from AccountScreensTest's,
        // so phones from the two never collide.
        String phone = String.format("1393000%04d", ++accounts);
        post(HttpConfig.SEND_SMS, "account", phone);
        assertTrue(post(HttpConfig.REGISTER, "account", phone, "code", StandIn.server().code(phone),
                "passWord", PWD, "channel", "test").isSuccess());
        return phone;
    }

    /** Buys a product's first price through its pay screen, paid; returns the main screen it opens. */
    public static MainActivity buy(String productId) throws Exception {
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("productId", productId).putExtra("productName", "产品")).setup().get();
        ViewGroup prices = (ViewGroup) detail.findViewById(R.id.llParent);
        StandIn.await(() -> prices.getChildCount() > 0);
        click(prices.getChildAt(0).findViewById(R.id.btnBuy));
        PayActivity pay = next(detail, PayActivity.class);
        // The stub reports paid only around this one pay click. It is reset after the toast, so
        // other tests see it unpaid.
        AlipayStub.setPaidForTest(true);
        click(pay.findViewById(R.id.btnPay));
        awaitToast("支付成功");
        AlipayStub.setPaidForTest(false);
        return next(pay, MainActivity.class);
    }

    /** Logs in as LoginUtil does, which makes the user the app's current one. */
    public static User logIn(String phone, String pwd) throws Exception {
        List<User> users = new ArrayList<>();
        LoginUtil.login(phone, pwd, users::add);
        StandIn.await(() -> !users.isEmpty());
        assertNotNull("not logged in", users.get(0));
        // A login also makes the user ShareData's current one, as the very same object.
        assertSame(users.get(0), ShareData.getUser());
        return users.get(0);
    }
}
