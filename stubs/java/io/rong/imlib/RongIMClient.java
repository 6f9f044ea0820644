// Stands in for RongIMClient of the RongCloud IM SDK, which can't be had: a small working
// replacement whose IM server is the server stand-in at HttpConfig.HOST (its stub/im/ paths).
// connect checks the token there and answers the IM user id; messages are kept per conversation in
// memory; sends go out in order on one background thread and report SENT or FAILED on the main
// thread; after connect a background thread polls the server and hands what the other side posted
// to the receive listener (or, with none set, to the push listener).
package io.rong.imlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.valravo.hm.config.HttpConfig;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HandshakeMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.notification.PushNotificationMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RongIMClient {

    /**
     * The SDK's ErrorCode has many codes; this stub uses only these two, so a caller cannot tell
     * apart failures the SDK would report separately.
     */
    public enum ErrorCode {
        /** the IM server can't be reached */
        RC_NET_UNAVAILABLE,
        /** the IM server turned the request down (not connected, unknown conversation) */
        RC_REFUSED
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        /**
         * In the SDK this reports upload progress; this stub never calls it, so callers go from
         * onAttached straight to onSuccess or onError.
         */
        public abstract void onProgress(Message message, int progress);

        public abstract void onSuccess(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface OnReceivePushMessageListener {
        boolean onReceivePushMessage(PushNotificationMessage message);
    }

    public interface ConnectionStatusListener {
        /**
         * The SDK also has states such as CONNECTING, DISCONNECTED and
         * KICKED_OFFLINE_BY_OTHER_CLIENT; this stub only ever reports these two.
         */
        enum ConnectionStatus {
            CONNECTED, NETWORK_UNAVAILABLE
        }

        void onChanged(ConnectionStatus status);
    }

    private static final long POLL_MS = 500;
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> daemon(r, "rong-send"));
    private static volatile OnReceiveMessageListener receiveListener;
    private static volatile OnReceivePushMessageListener pushListener;
    private static volatile ConnectionStatusListener statusListener;
    private static ConnectionStatusListener.ConnectionStatus status;
    private static volatile String token, userId;
    /** bumped by each connect, so the poller of an older one stops */
    private static volatile int connection;
    /** the newest server message handed on */
    private static volatile long lastSeq;

    /**
     * Messages live only in this map and are lost when the process ends, unlike the SDK, which
     * keeps message history in a local database.
     */
    private final Map<String, List<Message>> conversations = new HashMap<>();
    private int messageId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setOnReceivePushMessageListener(OnReceivePushMessageListener listener) {
        pushListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        SENDER.execute(() -> {
            try {
                JSONObject reply = call("connect", "token=" + enc(token));
                if (reply.optInt("id") == 401) {
                    main(callback::onTokenIncorrect);
                } else if (reply.optInt("id") != 200) {
                    main(() -> callback.onError(ErrorCode.RC_REFUSED));
                } else {
                    final String id = reply.getJSONObject("data").getString("userId");
                    RongIMClient.token = token;
                    userId = id;
                    poll(++connection);
                    main(() -> callback.onSuccess(id));
                    status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                }
            } catch (IOException | JSONException e) {
                main(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            }
        });
    }

    /** The conversation's newest count messages, oldest first. */
    public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        synchronized (conversations) {
            List<Message> all = conversation(type, targetId);
            return new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size()));
        }
    }

    /**
     * pushContent and pushData are ignored here; in the SDK they set the push notification sent to
     * a recipient who is offline.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final SendMessageCallback callback) {
        final Message message = store(type, targetId, content);
        final int id = ++messageId;
        SENDER.execute(() -> {
            final ErrorCode error = deliver(message);
            main(() -> {
                message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
                if (error == null) callback.onSuccess(id);
                else callback.onError(id, error);
            });
        });
    }

    /**
     * As in sendMessage, pushContent and pushData are ignored, and no upload progress is reported.
     */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content,
                                 String pushContent, String pushData, final SendImageMessageCallback callback) {
        final Message message = store(type, targetId, content);
        callback.onAttached(message);
        SENDER.execute(() -> {
            final ErrorCode error = deliver(message);
            main(() -> {
                message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
                if (error == null) callback.onSuccess(message);
                else callback.onError(message, error);
            });
        });
    }

    private List<Message> conversation(Conversation.ConversationType type, String targetId) {
        synchronized (conversations) {
            String key = type + "/" + targetId;
            if (!conversations.containsKey(key)) conversations.put(key, new ArrayList<Message>());
            return conversations.get(key);
        }
    }

    private Message store(Conversation.ConversationType type, String targetId, MessageContent content) {
        Message m = new Message();
        m.setConversationType(type);
        m.setTargetId(targetId);
        m.setSenderUserId(userId);
        m.setContent(content);
        m.setSentStatus(Message.SentStatus.SENDING);
        m.setSentTime(System.currentTimeMillis());
        if (!(content instanceof HandshakeMessage)) {
            synchronized (conversations) {
                conversation(type, targetId).add(m);
            }
        }
        return m;
    }

    /** Sends one message to the IM server; null when it took it. An image goes with its bytes. */
    private static ErrorCode deliver(Message m) {
        MessageContent c = m.getContent();
        StringBuilder form = new StringBuilder("token=" + enc(token) + "&targetId=" + enc(m.getTargetId()));
        try {
            if (c instanceof TextMessage) {
                form.append("&type=text&text=").append(enc(((TextMessage) c).getContent()));
            } else if (c instanceof ImageMessage) {
                byte[] img = bytes(new FileInputStream(((ImageMessage) c).getLocalUri().getPath()));
                form.append("&type=image&image=").append(enc(Base64.encodeToString(img, Base64.NO_WRAP)));
            } else {
                form.append("&type=handshake");
            }
            JSONObject reply = call("send", form.toString());
            if (reply.optInt("id") != 200) return ErrorCode.RC_REFUSED;
            if (c instanceof ImageMessage) {
                ((ImageMessage) c).setRemoteUri(Uri.parse(HttpConfig.HOST + reply.getJSONObject("data").getString("image")));
            }
            return null;
        } catch (IOException | JSONException e) {
            return ErrorCode.RC_NET_UNAVAILABLE;
        }
    }

    private static void poll(final int conn) {
        daemon(() -> {
            while (conn == connection) {
                try {
                    JSONArray list = call("poll", "token=" + enc(token) + "&after=" + lastSeq).optJSONArray("data");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        receive(list.getJSONObject(i), list.length() - 1 - i);
                    }
                    status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                } catch (IOException | JSONException e) {
                    status(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "rong-poll").start();
    }

    /** Keeps a message the other side posted and hands it on; an image comes with its thumbnail. */
    private static synchronized void receive(JSONObject o, int left) throws JSONException, IOException {
        if (o.getLong("seq") <= lastSeq) return;
        lastSeq = o.getLong("seq");
        Message m = new Message();
        m.setConversationType(Conversation.ConversationType.CUSTOMER_SERVICE);
        m.setTargetId(o.getString("from"));
        m.setSenderUserId(o.getString("from"));
        m.setSentTime(o.getLong("time"));
        m.setReceivedTime(System.currentTimeMillis());
        if ("image".equals(o.getString("type"))) {
            File thumb = new File(System.getProperty("java.io.tmpdir"), "rong-" + UUID.randomUUID() + ".jpg");
            FileOutputStream out = new FileOutputStream(thumb);
            out.write(Base64.decode(o.getString("thumb"), Base64.DEFAULT));
            out.close();
            ImageMessage im = ImageMessage.obtain(Uri.fromFile(thumb), null);
            im.setRemoteUri(Uri.parse(HttpConfig.HOST + o.getString("image")));
            m.setContent(im);
        } else {
            m.setContent(TextMessage.obtain(o.optString("text")));
        }
        synchronized (INSTANCE.conversations) {
            INSTANCE.conversation(m.getConversationType(), m.getTargetId()).add(m);
        }
        OnReceiveMessageListener listener = receiveListener;
        if (listener != null) {
            listener.onReceived(m, left);
        } else if (pushListener != null) {
            // The SDK's push message carries the sender and the push text; this one is empty, so
            // the listener learns only that a message arrived.
            pushListener.onReceivePushMessage(new PushNotificationMessage());
        }
    }

    private static synchronized void status(ConnectionStatusListener.ConnectionStatus s) {
        if (s != status) {
            status = s;
            if (statusListener != null) statusListener.onChanged(s);
        }
    }

    private static JSONObject call(String path, String form) throws IOException, JSONException {
        HttpURLConnection c = (HttpURLConnection) new URL(HttpConfig.HOST + "stub/im/" + path).openConnection();
        try {
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            return new JSONObject(new String(bytes(c.getInputStream()), "UTF-8"));
        } finally {
            c.disconnect();
        }
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
