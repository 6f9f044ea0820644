/*
 * Stand-in for the app's backend server (HttpConfig.HOST) and its market-data host (MARKET_HOST),
 * which can't be had. A small HTTP server on 127.0.0.1 (plain JDK sockets and Gson): it answers the
 * paths the app calls in the app's envelope {"id", "msg", "data"}, keeps accounts, sessions (cookie
 * JSESSIONID), verification codes (printed on the console in place of the SMS gateway) and per-user
 * state in memory, and reads its content from the data files in stubs/data.
 *
 * Start: java -cp <classes>:<gson.jar> stubserver.StubServer [port]   (or -Dstub.port=, -Dstub.data=)
 * In tests: StubServer s = StubServer.start(0); ... s.port() ... s.stop();
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int FAIL = 500;
    static final String COOKIE = "JSESSIONID";
    static final String SERVICE_ID = "KEFU1444368560911";

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A failed request: answered as an envelope with this id and message. */
    static class Fail extends RuntimeException {
        final int id;

        Fail(int id, String msg) {
            super(msg);
            this.id = id;
        }
    }

    /** A reply that is not an envelope (market data, images). */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static class Env {
        final int id;
        final String msg;
        final Object data;

        Env(int id, String msg, Object data) {
            this.id = id;
            this.msg = msg;
            this.data = data;
        }
    }

    static class User {
        String id, account, passWord, nickName, phone, portraitPath, rongCloudID, rongCloudToken;
        transient String clientId;
        final transient Map<String, Long> collects = new LinkedHashMap<>();
        final transient List<Content.Watch> optional = new ArrayList<>();
        final transient java.util.Set<String> read = new java.util.HashSet<>();
        final transient java.util.Set<String> voted = new java.util.HashSet<>();
        final transient Map<String, long[]> owned = new HashMap<>();
    }

    static class Sess {
        String userId, forgetPhone, tempPhone;
        boolean oldPhoneOk;
    }

    static class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> out = new LinkedHashMap<>();
        byte[] file;
        String sid;
        Sess sess;
        User user;

        Req(String path) {
            this.path = path;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }
    }

    final File dataDir;
    final Market market;
    final Content content;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Sess> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final List<Map<String, String>> hits = new ArrayList<>();
    final Map<String, Route> routes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private ServerSocket socket;
    private ExecutorService pool;
    private int userSeq;

    StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        List<User> seed = GSON.fromJson(read("users.json"), new TypeToken<List<User>>() { }.getType());
        for (User u : seed) users.put(u.id, u);
        userSeq = users.size();
        market = new Market(this);
        content = new Content(this);
        accountRoutes();
        content.routes(routes);
        new Im(this).routes(routes);
    }

    public static StubServer start(int port) throws IOException {
        return start(port, new File(System.getProperty("stub.data", "stubs/data")));
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        StubServer s = new StubServer(dataDir);
        s.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        s.pool = Executors.newCachedThreadPool();
        s.pool.execute(s::acceptLoop);
        return s;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8090"));
        StubServer s = start(port);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/ (data " + s.dataDir.getAbsolutePath() + ")");
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- HTTP plumbing
    // A plain HTTP/1.1 server, one request per connection: the JDK's com.sun.net.httpserver turns
    // away request paths that start with "//", which the app sends (HOST + "/em/...").

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                pool.execute(() -> serve(c));
            } catch (IOException e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private void serve(Socket c) {
        try (Socket conn = c) {
            InputStream in = new BufferedInputStream(conn.getInputStream());
            String[] line = readLine(in).split(" ");
            if (line.length < 2) return;
            String target = line[1], query = null;
            if (target.contains("?")) {
                query = target.substring(target.indexOf('?') + 1);
                target = target.substring(0, target.indexOf('?'));
            }
            Req r = new Req(URLDecoder.decode(target.replaceAll("/{2,}", "/"), "UTF-8"));
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    r.headers.merge(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim(),
                            (x, y) -> x + "; " + y);
                }
            }
            byte[] body = readBody(in, r.headers);
            parseQuery(query, r.p);
            String type = r.headers.get("content-type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), r);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.ISO_8859_1), r.p);
            }
            Object reply;
            synchronized (this) {
                reply = dispatch(r);
            }
            Raw raw;
            if (reply instanceof Raw) {
                raw = (Raw) reply;
            } else {
                Env e = (Env) reply;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", e.id);
                m.put("msg", e.msg == null ? "" : e.msg);
                if (e.data != null) m.put("data", e.data);
                raw = new Raw(200, "application/json;charset=UTF-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
            }
            String status = raw.status == 200 ? " OK" : " Error";
            StringBuilder head = new StringBuilder("HTTP/1.1 " + raw.status + status + "\r\n");
            r.out.put("Content-Type", raw.type);
            r.out.put("Content-Length", String.valueOf(raw.body.length));
            r.out.put("Cache-Control", "no-cache");
            r.out.put("Connection", "close");
            for (Map.Entry<String, String> h : r.out.entrySet()) {
                head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            }
            OutputStream out = conn.getOutputStream();
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            out.write(raw.body);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b; (b = in.read()) != -1 && b != '\n'; ) if (b != '\r') sb.append((char) b);
        return sb.toString();
    }

    /** A Content-Length or chunked request body. */
    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) copy(in, out, n);
            readLine(in);
        } else if (headers.containsKey("content-length")) {
            copy(in, out, Integer.parseInt(headers.get("content-length")));
        }
        return out.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int n) throws IOException {
        byte[] buf = new byte[8192];
        for (int k; n > 0 && (k = in.read(buf, 0, Math.min(n, buf.length))) > 0; n -= k) out.write(buf, 0, k);
    }

    private Object dispatch(Req r) {
        r.sid = cookie(r.headers.get("cookie"));
        r.sess = r.sid == null ? null : sessions.get(r.sid);
        r.user = r.sess == null || r.sess.userId == null ? null : users.get(r.sess.userId);
        Route route = routes.get(r.path);
        try {
            if (route == null) route = market.route(r.path);
            if (route == null) route = routes.get(r.path.substring(0, r.path.lastIndexOf('/') + 1));
            if (route == null) return new Raw(404, "application/json;charset=UTF-8",
                    GSON.toJson(new Env(404, "接口不存在:" + r.path, null)).getBytes(StandardCharsets.UTF_8));
            Object o = route.handle(r);
            return o instanceof Raw || o instanceof Env ? o : new Env(200, "成功", o);
        } catch (Fail f) {
            return new Env(f.id, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return new Env(FAIL, "服务器内部错误", null);
        }
    }

    private static void parseQuery(String q, Map<String, String> into) throws UnsupportedEncodingException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts go into the params; the first part with a filename is kept as the upload. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            int n = headers.indexOf("name=\"");
            if (n < 0) continue;
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                if (r.file == null) r.file = bytes;
            } else {
                r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String cookie(String header) {
        if (header == null) return null;
        for (String c : header.split(";")) {
            c = c.trim();
            if (c.startsWith(COOKIE + "=")) return c.substring(COOKIE.length() + 1);
        }
        return null;
    }

    // ---------------------------------------------------------------- sessions and accounts

    Sess session(Req r) {
        if (r.sess == null) {
            r.sid = token(16);
            r.sess = new Sess();
            sessions.put(r.sid, r.sess);
            r.out.put("Set-Cookie", COOKIE + "=" + r.sid + "; Path=/");
        }
        return r.sess;
    }

    /** The session's user, or id 401 so the app logs in again by itself. */
    static User need(Req r) {
        if (r.user == null) throw new Fail(401, "请先登录");
        return r.user;
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(FAIL, msg);
    }

    String token(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone) || phone.equals(u.account)) return u;
        return null;
    }

    /** Stands in for the SMS gateway: a fresh random code per phone, printed on the console. */
    void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stub sms] code for " + phone + ": " + code);
    }

    /** The code last sent to this phone and not used yet, as a tester reads it off the console. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** The analytics hits (RECORD) the app has sent, oldest first. */
    public synchronized List<Map<String, String>> hits() {
        return new ArrayList<>(hits);
    }

    void useCode(String phone, String code) {
        check(!code.isEmpty(), "请输入验证码");
        check(phone != null && code.equals(codes.get(phone)), "验证码错误");
        codes.remove(phone);
    }

    static Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("account", u.account);
        m.put("nickName", u.nickName);
        m.put("phone", u.phone);
        m.put("portraitPath", u.portraitPath);
        m.put("rongCloudID", u.rongCloudID);
        m.put("rongCloudToken", u.rongCloudToken);
        return m;
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    private void accountRoutes() {
        routes.put("/em/mobi/author/loginAjax", r -> {
            User u = byPhone(r.get("account"));
            check(!r.get("account").isEmpty() && u != null, "账号不存在");
            check(u.passWord.equals(r.get("passWord")), "密码错误");
            u.clientId = r.get("clientId");
            session(r).userId = u.id;
            r.out.put("Set-Cookie", COOKIE + "=" + r.sid + "; Path=/");
            return new Env(200, "登录成功", userJson(u));
        });
        routes.put("/em/mobi/author/loginOutToMobile", r -> {
            if (r.sess != null) sessions.remove(r.sid);
            return new Env(200, "已退出", null);
        });
        routes.put("/em/mobi/author/validPhoneToMobile", r -> {
            String phone = r.get("account");
            check(isPhone(phone), "请输入正确的手机号");
            check(byPhone(phone) == null, "该手机号已注册");
            sendCode(phone);
            return new Env(200, "验证码已发送", null);
        });
        routes.put("/em/mobi/author/registerAjax", r -> {
            String phone = r.get("account");
            check(isPhone(phone), "请输入正确的手机号");
            check(byPhone(phone) == null, "该手机号已注册");
            check(r.get("passWord").length() >= 6, "密码至少6位");
            useCode(phone, r.get("code"));
            User u = new User();
            u.id = "u" + (++userSeq);
            u.account = u.phone = u.nickName = phone;
            u.passWord = r.get("passWord");
            u.portraitPath = "";
            u.rongCloudID = SERVICE_ID;
            u.rongCloudToken = "stub-token-" + u.id + "-" + token(4);
            users.put(u.id, u);
            System.out.println("[stub] registered " + phone + " channel " + r.get("channel"));
            return new Env(200, "注册成功", null);
        });
        routes.put("/em/mobi/api/personal/sendValidCodeWithPhone", r -> {
            String phone = r.get("phone");
            check(byPhone(phone) != null, "该手机号未注册");
            session(r).forgetPhone = phone;
            sendCode(phone);
            return new Env(200, "验证码已发送", null);
        });
        routes.put("/em/mobi/api/personal/forgetPassword", r -> {
            String phone = r.sess == null ? null : r.sess.forgetPhone;
            check(phone != null, "请先获取验证码");
            check(r.get("pass").length() >= 6, "密码至少6位");
            useCode(phone, r.get("code"));
            byPhone(phone).passWord = r.get("pass");
            r.sess.forgetPhone = null;
            return new Env(200, "密码已重置", null);
        });
        routes.put("/em/mobi/api/personal/modPassword", r -> {
            User u = need(r);
            check(u.passWord.equals(r.get("oldPassword")), "原密码错误");
            check(r.get("newPassword").length() >= 6, "新密码至少6位");
            check(r.get("newPassword").equals(r.get("rePassword")), "两次输入的密码不一致");
            u.passWord = r.get("newPassword");
            return new Env(200, "密码修改成功", null);
        });
        routes.put("/em/mobi/api/personal/uploadNickName", r -> {
            User u = need(r);
            check(!r.get("nickName").isEmpty(), "昵称不能为空");
            u.nickName = r.get("nickName");
            return new Env(200, "修改成功", userJson(u));
        });
        routes.put("/em/mobi/api/personal/sendValidCode", r -> {
            User u = need(r);
            if ("newPhoneCodeKey".equals(r.get("type"))) {
                check(r.sess.oldPhoneOk, "请先验证原手机号");
                String phone = r.get("tempPhone");
                check(isPhone(phone), "请输入正确的手机号");
                check(byPhone(phone) == null, "该手机号已被绑定");
                r.sess.tempPhone = phone;
                sendCode(phone);
            } else {
                sendCode(u.phone);
            }
            return new Env(200, "验证码已发送", null);
        });
        routes.put("/em/mobi/api/personal/validateOldPhoneCode", r -> {
            User u = need(r);
            useCode(u.phone, r.get("oldCode"));
            r.sess.oldPhoneOk = true;
            return new Env(200, "验证通过", null);
        });
        routes.put("/em/mobi/api/personal/validateNewPhoneCode", r -> {
            User u = need(r);
            check(r.sess.oldPhoneOk && r.sess.tempPhone != null, "请先获取新手机号的验证码");
            useCode(r.sess.tempPhone, r.get("newCode"));
            u.phone = r.sess.tempPhone;
            r.sess.tempPhone = null;
            r.sess.oldPhoneOk = false;
            return new Env(200, "手机号绑定成功", null);
        });
        routes.put("/em/mobi/api/personal/uploadHeadPic", r -> {
            User u = need(r);
            check(r.file != null && r.file.length > 0, "请选择图片");
            String path = "upload/head/" + u.id + "-" + token(4) + ".jpg";
            images.put("/" + path, r.file);
            u.portraitPath = path;
            return new Env(200, "上传成功", path);
        });
        routes.put("/upload/head/", r -> {
            byte[] img = images.get(r.path);
            return img == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, "image/jpeg", img);
        });
        routes.put("/hit/hitRecordTemp", r -> {
            Map<String, String> hit = new LinkedHashMap<>(r.p);
            hit.put("user", r.user == null ? "" : r.user.id);
            hit.put("time", String.valueOf(System.currentTimeMillis()));
            hits.add(hit);
            return new Env(200, "成功", null);
        });
    }
}
