/*
 * Tests the customer-service chat screen end to end. Setup logs in the demo account and connects
 * RongIMClient with its token, waiting until the connect callback stores the user id in ShareData.
 * Each test opens CustomerActivity, types and sends through its views, and checks the list's last
 * Message, its row and what the stub server recorded. The helpers read and write that record over
 * plain HTTP at the stub/im paths. Server failure is simulated by pointing HttpConfig.HOST at a
 * freed local port and restoring it in a finally block.
 */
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
import android.widget.TextView;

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
import java.util.Arrays;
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
        // Cleared before connecting, so the wait below ends only on this connect's success and not
        // on an id left from before.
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
        // With an empty list it returns a blank Message, so callers can read its content or status
        // without a null check.
        return list.getCount() == 0 ? new Message() : (Message) list.getItemAtPosition(list.getCount() - 1);
    }

    /** The row of the newest message, scrolled to as the user does. */
    private static View lastRow(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.lvChatContent);
        // setSelection brings the newest item into view, and after the 100 ms idle it is the last
        // child, because ListView keeps children only for the rows on screen.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    private static String text(Message message) {
        // Returns null for content that is not text, such as images, so the tests'
        // literal.equals(text(...)) gives false instead of throwing.
        return message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : null;
    }

    /** Sets the IM server to a port where nothing listens, and returns the real address. */
    private static String unplug() throws Exception {
        // try-with-resources closes the socket right after its port is read, leaving a port with
        // nothing listening. The caller must put the returned host back.
        String host = HttpConfig.HOST;
        try (ServerSocket free = new ServerSocket(0)) {
            HttpConfig.HOST = "http://127.0.0.1:" + free.getLocalPort() + "/";
        }
        return host;
    }

    private static String messages() throws Exception {
        // Example: this reads stub/im/messages?user=13800000000, the demo account's stored
        // messages, as UTF-8 text.
        return new String(http("stub/im/messages?user=" + StandIn.ACCOUNT, null), "UTF-8");
    }

    private static void reply(String text) throws Exception {
        // URL-encoding keeps Chinese characters and punctuation intact in the form body that makes
        // the stub deliver a reply to the demo account.
        http("stub/im/reply", "to=" + StandIn.ACCOUNT + "&text=" + URLEncoder.encode(text, "UTF-8"));
    }

    private static void replyImage(byte[] jpeg) throws Exception {
        // The multipart body is built by hand: a "to" field with the demo account, then an "image"
        // file part holding the JPEG bytes, then the closing boundary with its two trailing
        // dashes. Reading the response sends the request and throws on an error status.
        HttpURLConnection c = (HttpURLConnection) new URL(HttpConfig.HOST + "stub/im/reply").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=agent-boundary");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--agent-boundary\r\nContent-Disposition: form-data; name=\"to\"\r\n\r\n" + StandIn.ACCOUNT
                    + "\r\n--agent-boundary\r\nContent-Disposition: form-data; name=\"image\"; filename=\"a.jpg\"\r\n\r\n").getBytes("UTF-8"));
            out.write(jpeg);
            out.write("\r\n--agent-boundary--\r\n".getBytes("UTF-8"));
        }
        c.getInputStream().close();
    }

    /** A plain HTTP call to the server stand-in, as the service agent makes it (see the README). */
    private static byte[] http(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HttpConfig.HOST + path).openConnection();
        // setDoOutput turns the request into a POST carrying the form, and a null form leaves it a
        // GET.
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            // Reads until end of stream and keeps the raw bytes, because the answer may be text or
            // image data.
            for (int b; (b = in.read()) != -1; ) out.write(b);
        }
        return out.toByteArray();
    }

    @Test
    public void sentTextIsShownSendingThenSent() throws Exception {
        CustomerActivity screen = open();
        type(screen, "我想咨询产品");
        click(screen, R.id.btnSend);
        // The message is in the list with SENDING status, and the input is cleared, before the
        // server confirms anything.
        Message sent = last(screen);
        assertEquals("我想咨询产品", ((TextMessage) sent.getContent()).getContent());
        assertEquals(Message.SentStatus.SENDING, sent.getSentStatus());
        assertEquals("", ((EditText) screen.findViewById(R.id.etMsg)).getText().toString());
        // The same Message object moves to SENT when the send completes, so polling its status
        // works.
        StandIn.await(() -> sent.getSentStatus() == Message.SentStatus.SENT);
        assertTrue(messages().contains("我想咨询产品"));
        View row = lastRow(screen);
        assertEquals("我想咨询产品", ((TextView) row.findViewById(R.id.tvChatContent)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btnError).getVisibility());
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
        // Example: the 800x600 picture thumbnails to 200x150 to fit 200x200, and times 1.5 that
        // gives 300x225.
        assertEquals(300, content.getLayoutParams().width);
        assertEquals(225, content.getLayoutParams().height);
        // The remote uri's path without its leading slash is the stub path, so the stored messages
        // contain it and downloading it returns the exact bytes of the picked file.
        assertTrue(messages().contains(image.getRemoteUri().getPath().substring(1)));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), http(image.getRemoteUri().getPath().substring(1), null));
    }

    @Test
    public void agentsRepliesAreAppendedOrCountedWhileScrolledUp() throws Exception {
        CustomerActivity screen = open();
        ListView list = (ListView) screen.findViewById(R.id.lvChatContent);
        TextView badge = (TextView) screen.findViewById(R.id.tvUnreadMsg);
        // Eight sent messages make the list long enough to scroll away from its bottom.
        for (int i = 0; i < 8; i++) {
            type(screen, "问题" + i);
            click(screen, R.id.btnSend);
        }
        // what arrives in the screen's first half second counts as already at the bottom
        Thread.sleep(500);
        reply("您好，请问有什么可以帮您？");
        StandIn.await(() -> "您好，请问有什么可以帮您？".equals(text(last(screen))));
        assertEquals(ShareData.getUser().getRongCloudID(), last(screen).getSenderUserId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // At the bottom, the reply is scrolled into view and the unread badge stays hidden.
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        TextView shown = (TextView) lastRow(screen).findViewById(R.id.tvChatContent);
        assertEquals("您好，请问有什么可以帮您？", shown.getText().toString());
        assertEquals(View.GONE, badge.getVisibility());

        // Once scrolled to the top, the next reply is added without moving the list and the badge
        // counts 1. Scrolling back to the end hides it.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        reply("还在吗？");
        StandIn.await(() -> "还在吗？".equals(text(last(screen))));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        assertEquals(0, list.getFirstVisiblePosition());
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void agentsImageIsDownloadedAndOpenedInTheViewer() throws Exception {
        CustomerActivity screen = open();
        byte[] photo = jpeg(600, 400);
        replyImage(photo);
        StandIn.await(() -> last(screen).getContent() instanceof ImageMessage
                && ShareData.getUser().getRongCloudID().equals(last(screen).getSenderUserId()));
        // the thumbnail fits in 200x200 and the row shows it three times as large
        View content = lastRow(screen).findViewById(R.id.ivContent);
        // Example: 600x400 thumbnails to 200x133 after integer division, and times 3 that gives
        // 600x399.
        assertEquals(600, content.getLayoutParams().width);
        assertEquals(399, content.getLayoutParams().height);
        content.performClick();
        Intent[] started = new Intent[1];
        // The intent is stored in a one-element array because a lambda cannot assign a local. The
        // wait covers the download that comes before the viewer is started.
        StandIn.await(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(BigPictureActivity.class.getName(), started[0].getComponent().getClassName());
        // The viewer gets a local file whose bytes equal the agent's JPEG.
        assertArrayEquals(photo, Files.readAllBytes(new File(started[0].getData().getPath()).toPath()));
        BigPictureActivity viewer = Robolectric.buildActivity(BigPictureActivity.class, started[0]).setup().get();
        assertNotNull(viewer.imageView.getDrawable());
    }

    @Test
    public void replyWhileInTheBackgroundRaisesAChatNotification() throws Exception {
        CustomerActivity screen = open();
        ListView list = (ListView) screen.findViewById(R.id.lvChatContent);
        int rows = list.getCount();
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Reports the app's own process as cached, which marks the app as in the background for
        // this reply.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        reply("您的问题已处理");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The chat notification is looked up by id -1. Its text counts one unread message, and its
        // intent opens CustomerActivity.
        StandIn.await(() -> shadowOf(manager).getNotification(-1) != null);
        Notification notification = shadowOf(manager).getNotification(-1);
        assertEquals("您有1条未读信息", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(CustomerActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, RongCloudUtil.getUnReadNum());
        // While in the background, the reply raises the unread count to 1 instead of adding a row
        // to the list.
        assertEquals(rows, list.getCount());
    }

    @Test
    public void messageThatFailedWhileTheServerWasUnreachableIsResent() throws Exception {
        CustomerActivity screen = open();
        String host = unplug();
        Message failed;
        try {
            type(screen, "网络断了吗");
            click(screen, R.id.btnSend);
            failed = last(screen);
            // With HOST on the freed port the send fails. The finally block restores HOST even if
            // this wait times out, so the rest of the test reaches the stub server again.
            StandIn.await(() -> failed.getSentStatus() == Message.SentStatus.FAILED);
        } finally {
            HttpConfig.HOST = host;
        }
        // a later message goes out, so the failed one's row is not the last when it is resent
        type(screen, "现在好了");
        click(screen, R.id.btnSend);
        StandIn.await(() -> last(screen).getSentStatus() == Message.SentStatus.SENT);
        ListView list = (ListView) lastRow(screen).getParent();
        // The failed message's row is second to last, its error button is visible, and the server
        // holds no copy of it.
        View resend = list.getChildAt(list.getChildCount() - 2).findViewById(R.id.btnError);
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertFalse(messages().contains("网络断了吗"));
        resend.performClick();
        StandIn.await(() -> failed.getSentStatus() == Message.SentStatus.SENT);
        // Resending makes the same message the list's last and hides its error button.
        assertSame(failed, last(screen));
        assertEquals(View.GONE, lastRow(screen).findViewById(R.id.btnError).getVisibility());
        assertTrue(messages().contains("网络断了吗"));
    }

    @Test
    public void emojiPanelOpensAndBackClosesIt() throws Exception {
        CustomerActivity screen = open();
        View panel = screen.findViewById(R.id.llExpression);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());
        click(screen, R.id.btnExpression);
        assertEquals(View.VISIBLE, panel.getVisibility());
        FrameLayout.LayoutParams chat = (FrameLayout.LayoutParams) screen.findViewById(R.id.rlChatFragment).getLayoutParams();
        // While the panel is open, the chat area's top margin is minus the panel's height. The
        // first back closes the panel and sets the margin to 0, and only a second back finishes
        // the screen.
        assertEquals(-panel.getLayoutParams().height, chat.topMargin);
        GridView grid = (GridView) screen.findViewById(R.id.gvExpression);
        assertEquals(Config.EXPRESSIONS.size(), grid.getCount());
        // the emoji codes are hidden in this source, so a picked emoji adds nothing to the input
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals("", ((EditText) screen.findViewById(R.id.etMsg)).getText().toString());

        screen.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(0, chat.topMargin);
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        CustomerActivity screen = open();
        int rows = ((ListView) screen.findViewById(R.id.lvChatContent)).getCount();
        // Sending with an empty input adds no row.
        click(screen, R.id.btnSend);
        assertEquals(rows, ((ListView) screen.findViewById(R.id.lvChatContent)).getCount());
    }

    @Test
    public void connectReportsAWrongTokenAndAnUnreachableServer() throws Exception {
        List<Object> got = new ArrayList<>();
        RongIMClient.ConnectCallback callback = new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() { got.add("token"); }
            public void onSuccess(String userId) { got.add(userId); }
            public void onError(RongIMClient.ErrorCode errorCode) { got.add(errorCode); }
        };
        // A wrong token reports onTokenIncorrect. Then, with the server unplugged, the real token
        // reports RC_NET_UNAVAILABLE, and the list checks both results in that order.
        RongIMClient.connect("wrong-token", callback);
        StandIn.await(() -> got.size() == 1);
        String host = unplug();
        try {
            RongIMClient.connect(ShareData.getUser().getRongCloudToken(), callback);
            StandIn.await(() -> got.size() == 2);
        } finally {
            HttpConfig.HOST = host;
        }
        assertEquals(Arrays.asList("token", RongIMClient.ErrorCode.RC_NET_UNAVAILABLE), got);
    }

    @Test
    public void notificationScreenOpensWithItsList() {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.lvNotification) instanceof ListView);
        assertEquals("我的通知", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        // Back finishes the notification screen.
        click(screen, R.id.btnBack);
        assertTrue(screen.isFinishing());
    }
}
