/*
 * Exercises LoginUtil and VolleyHttpClient against the server that StandIn.server() sets up,
 * recording every listener callback into the shared results list in the order it arrives. The
 * login helper blocks until onLogined fires, then clears results so that later assertions see only
 * the request under test. The tests cover a session kept after login, a failed login, a call after
 * logout that completes after the automatic login with saved credentials, a repeated 401 that is
 * passed on, and a network error from a closed port.
 */
package com.valravo.hm.http;

import static org.junit.Assert.*;

import com.valravo.hm.MyAPP;
import com.valravo.hm.StandIn;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.model.User;
import com.valravo.hm.util.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * Holds the "logined" and "end" markers, Integer error codes and BaseResponse objects, in
     * arrival order.
     */
    private final List<Object> results = new ArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        StandIn.server();
    }

    private User login(String account, String pwd) throws Exception {
        // A one-element array lets the anonymous listener hand the user back to this method.
        final User[] user = new User[1];
        LoginUtil.login(account, pwd, new LoginUtil.LoginListener() {
            @Override
            public void onLogined(User u) {
                user[0] = u;
                results.add("logined");
            }
        });
        StandIn.await(() -> results.contains("logined"));
        results.clear();
        // Null when the login failed. wrongPasswordGivesNoUser shows that onLogined still fires,
        // with a null user.
        return user[0];
    }

    private RequestListener recorder() {
        return new RequestListener() {
            public void onPreRequest() { }
            // The code is boxed to an Integer, so a network error shows up as -1 in results.
            public void onRequestError(int code, String msg) { results.add(code); }
            public void onRequestFail(BaseResponse r) { results.add(r); }
            public void onRequestSuccess(BaseResponse r) { results.add(r); }
            // Added after every other callback, which is why the tests wait on "end" before
            // reading results.
            public void onEndRequst() { results.add("end"); }
        };
    }

    @Test
    public void loginKeepsTheSessionForTheNextCall() throws Exception {
        User user = login(StandIn.ACCOUNT, StandIn.PASSWORD);
        assertEquals(StandIn.ACCOUNT, user.getAccount());
        assertNotNull(user.getRongCloudToken());
        // The session id is stored under the login URL.
        assertNotNull(Session.getSessionId(HttpConfig.LOGIN));

        Map<String, String> params = new HashMap<String, String>();
        params.put("stockCode", "0600000");
        params.put("currPrice", "10.00");
        new VolleyHttpClient(MyAPP.getInstance()).post(HttpConfig.ADD_OPTIONAL, params, recorder());
        StandIn.await(() -> results.contains("end"));
        // The response comes before "end", so index 0 holds it.
        assertTrue(((BaseResponse) results.get(0)).isSuccess());
    }

    @Test
    public void wrongPasswordGivesNoUser() throws Exception {
        assertNull(login(StandIn.ACCOUNT, "wrong"));
    }

    @Test
    public void callWithoutSessionCompletesAfterTheAutomaticLogin() throws Exception {
        login(StandIn.ACCOUNT, StandIn.PASSWORD);
        // The credentials stored in the "hm" preferences are what the automatic login uses.
        MyAPP.getInstance().getSharedPreferences("hm", 0).edit()
                .putString("account", StandIn.ACCOUNT).putString("pwd", StandIn.PASSWORD).commit();
        VolleyHttpClient client = new VolleyHttpClient(MyAPP.getInstance());
        // Logging out drops the session, so the next call gets a 401.
        client.post(HttpConfig.LOGIN_OUT, null, recorder());
        StandIn.await(() -> results.contains("end"));
        results.clear();

        client.post(HttpConfig.MY_STOCK_LIST, new HashMap<String, String>(), recorder());
        // the 401 reply is answered again once the automatic login is done, and only that answer comes
        StandIn.await(() -> results.contains("end"));
        // Two entries means one success response plus "end". The first 401 never reaches the
        // listener.
        assertEquals(2, results.size());
        assertTrue(((BaseResponse) results.get(0)).isSuccess());
    }

    @Test
    public void aSecond401IsTheAnswer() throws Exception {
        login(StandIn.ACCOUNT, StandIn.PASSWORD);
        StandIn.saveAccount();
        // the login's session is kept for 127.0.0.1, so the same server named localhost answers 401 again
        String url = HttpConfig.MY_STOCK_LIST.replace("127.0.0.1", "localhost");
        new VolleyHttpClient(MyAPP.getInstance()).post(url, new HashMap<String, String>(), recorder());
        // Waits for a response rather than for "end".
        StandIn.await(() -> results.stream().anyMatch(o -> o instanceof BaseResponse));
        // The id of the response that is passed on is 401 itself.
        assertEquals(401, (int) ((BaseResponse) results.get(0)).getId());
        assertEquals(2, results.size());
    }

    @Test
    public void networkErrorReachesOnRequestError() throws Exception {
        // Port 0 takes any free port. Stopping the server leaves that port closed, so the
        // connection fails.
        StubServer closed = StubServer.start(0);
        int port = closed.port();
        closed.stop();
        new VolleyHttpClient(MyAPP.getInstance()).post("http://127.0.0.1:" + port + "/x", null, recorder());
        StandIn.await(() -> results.contains("end"));
        assertEquals(-1, results.get(0));
    }
}
