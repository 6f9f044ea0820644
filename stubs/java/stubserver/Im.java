/*
 * Stand-in for the RongCloud IM server behind io.rong.imlib.RongIMClient (stubs/java/io/rong), which
 * can't be had: it checks a user's IM token, keeps each user's messages with the customer service,
 * lets the app poll for what the service agent posted, and serves the agent (a person) by plain HTTP
 * calls: GET /stub/im/messages?user= (IM user id or phone) lists a conversation, and POST
 * /stub/im/reply with to and text, or a multipart image, answers. Each message is also printed on
 * the console ([stub im] ...).
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;
import stubserver.StubServer.Route;
import stubserver.StubServer.User;

import static stubserver.StubServer.SERVICE_ID;
import static stubserver.StubServer.check;

class Im {

    static class Msg {
        long seq, time;
        String from, to, type, text, image, thumb;
    }

    final StubServer s;
    final List<Msg> msgs = new ArrayList<>();

    Im(StubServer s) {
        this.s = s;
    }

    /** The user whose IM token the request carries. */
    User user(Req r) {
        for (User u : s.users.values()) if (!r.get("token").isEmpty() && r.get("token").equals(u.rongCloudToken)) return u;
        throw new Fail(401, "token 无效");
    }

    User byIdOrPhone(String who) {
        User u = s.users.containsKey(who) ? s.users.get(who) : s.byPhone(who);
        check(u != null, "用户不存在");
        return u;
    }

    Msg add(String from, String to, String type, String text, byte[] image) {
        Msg m = new Msg();
        m.seq = msgs.size() + 1;
        m.time = System.currentTimeMillis();
        m.from = from;
        m.to = to;
        m.type = type;
        m.text = text;
        if (image != null) {
            m.image = "stub/im/image/" + m.seq + ".jpg";
            s.images.put("/" + m.image, image);
        }
        msgs.add(m);
        System.out.println("[stub im] " + from + " -> " + to + ": " + (image != null ? m.image : text));
        return m;
    }

    /** A JPEG that fits in 200x200, in base64, as the IM server hands thumbnails to the app. */
    static String thumb(byte[] img) throws IOException {
        BufferedImage src = ImageIO.read(new ByteArrayInputStream(img));
        check(src != null, "不是图片");
        double k = Math.min(1, 200.0 / Math.max(src.getWidth(), src.getHeight()));
        BufferedImage t = new BufferedImage(Math.max(1, (int) (src.getWidth() * k)), Math.max(1, (int) (src.getHeight() * k)),
                BufferedImage.TYPE_INT_RGB);
        t.createGraphics().drawImage(src, 0, 0, t.getWidth(), t.getHeight(), null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(t, "jpg", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    void routes(Map<String, Route> rt) {
        rt.put("/stub/im/connect", r -> Collections.singletonMap("userId", user(r).id));
        rt.put("/stub/im/send", r -> {
            User u = user(r);
            check(SERVICE_ID.equals(r.get("targetId")), "会话不存在");
            switch (r.get("type")) {
                case "handshake":
                    System.out.println("[stub im] " + u.id + " opened the customer-service chat");
                    return null;
                case "text":
                    check(!r.get("text").isEmpty(), "消息为空");
                    return add(u.id, SERVICE_ID, "text", r.get("text"), null);
                case "image":
                    byte[] img = Base64.getDecoder().decode(r.get("image"));
                    check(img.length > 0, "图片为空");
                    return add(u.id, SERVICE_ID, "image", null, img);
                default:
                    throw new Fail(StubServer.FAIL, "不支持的消息");
            }
        });
        rt.put("/stub/im/poll", r -> {
            User u = user(r);
            long after = r.get("after").isEmpty() ? 0 : Long.parseLong(r.get("after"));
            List<Msg> out = new ArrayList<>();
            for (Msg m : msgs) if (m.to.equals(u.id) && m.seq > after) out.add(m);
            return out;
        });
        rt.put("/stub/im/messages", r -> {
            User u = byIdOrPhone(r.get("user"));
            List<Msg> out = new ArrayList<>();
            for (Msg m : msgs) if (m.to.equals(u.id) || m.from.equals(u.id)) out.add(m);
            return out;
        });
        rt.put("/stub/im/reply", r -> {
            User u = byIdOrPhone(r.get("to"));
            check(r.file != null || !r.get("text").isEmpty(), "请输入回复内容");
            String thumb = r.file == null ? null : thumb(r.file);
            Msg m = add(SERVICE_ID, u.id, r.file == null ? "text" : "image", r.get("text"), r.file);
            m.thumb = thumb;
            return m;
        });
        rt.put("/stub/im/image/", r -> {
            byte[] img = s.images.get(r.path);
            return img == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, "image/jpeg", img);
        });
    }
}
