package com.valravo.hm.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.valravo.hm.R;
import com.valravo.hm.StandIn;
import com.valravo.hm.common.Config;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.model.User;
import com.valravo.hm.util.LoginUtil;
import com.valravo.hm.util.RongCloudUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/** The customer-service chat, driven as a user does, against the server stand-in's IM paths. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerChatTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        List<User> users = new ArrayList<>();
        LoginUtil.login(StandIn.ACCOUNT, StandIn.PASSWORD, users::add);
        StandIn.await(() -> !users.isEmpty());
        ShareData.RONGCLOUDE_ID = null;
        // as MainActivity.connect does
        RongIMClient.connect(ShareData.getUser().getRongCloudToken(), new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() { }
            public void onSuccess(String userId) { ShareData.RONGCLOUDE_ID = userId; }
            public void onError(RongIMClient.ErrorCode errorCode) { }
        });
        StandIn.await(() -> ShareData.RONGCLOUDE_ID != null);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CustomerActivity open() {
        return Robolectric.buildActivity(CustomerActivity.class).setup().get();
    }

    private static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    private static Message last(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.lvChatContent);
        return (Message) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    /** The row that shows the newest message. */
    private static View lastRow(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView list = (ListView) screen.findViewById(R.id.lvChatContent);
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        return list.getChildAt(list.getChildCount() - 1);
    }

    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.etMsg)).setText(text);
    }

    private static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Sets the IM server to a port where nothing listens, and returns the real address. */
    private static String unplug() throws Exception {
        String host = HttpConfig.HOST;
        try (ServerSocket free = new ServerSocket(0)) {
            HttpConfig.HOST = "http://127.0.0.1:" + free.getLocalPort() + "/";
        }
        return host;
    }

    private static String messages() throws Exception {
        return new String(http("stub/im/messages?user=" + StandIn.ACCOUNT, null), "UTF-8");
    }

    private static void reply(String text) throws Exception {
        http("stub/im/reply", "to=" + StandIn.ACCOUNT + "&text=" + URLEncoder.encode(text, "UTF-8"));
    }

    /** A plain HTTP call to the server stand-in, as the service agent makes it (see the README). */
    private static byte[] http(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HttpConfig.HOST + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) != -1; ) out.write(b);
        }
        return out.toByteArray();
    }

    @Test
    public void sentTextIsShownSendingThenSent() throws Exception {
        CustomerActivity screen = open();
        ((EditText) screen.findViewById(R.id.etMsg)).setText("我想咨询产品");
        click(screen, R.id.btnSend);
        Message sent = last(screen);
        assertEquals("我想咨询产品", ((TextMessage) sent.getContent()).getContent());
        assertEquals(Message.SentStatus.SENDING, sent.getSentStatus());
        assertEquals("", ((EditText) screen.findViewById(R.id.etMsg)).getText().toString());
        StandIn.await(() -> sent.getSentStatus() == Message.SentStatus.SENT);
        assertTrue(messages().contains("我想咨询产品"));
    }

    @Test
    public void pickedImageIsThumbnailedAndSent() throws Exception {
        CustomerActivity screen = open();
        click(screen, R.id.btnAddImage);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), jpeg(800, 600));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Message sent = last(screen);
        ImageMessage image = (ImageMessage) sent.getContent();
        StandIn.await(() -> sent.getSentStatus() == Message.SentStatus.SENT);
        // the thumbnail fits in 200x200 and the row shows it at one and a half times its size
        View content = lastRow(screen).findViewById(R.id.ivContent);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(300, content.getLayoutParams().width);
        assertEquals(225, content.getLayoutParams().height);
        assertTrue(messages().contains(image.getRemoteUri().getPath().substring(1)));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), http(image.getRemoteUri().getPath().substring(1), null));
    }
}
