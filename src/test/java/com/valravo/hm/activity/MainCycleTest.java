/*
 * Robolectric tests that drive the app's guide and splash start, automatic and manual login, the
 * forgotten-password reset, the main screen's tabs and side menu, and push notifications, all
 * against the StubServer that StandIn.server() returns. Each test opens an activity with the
 * statically imported Screens helpers, acts on its views, then checks the screen started next, the
 * toasts, the "hm" preferences and the static ShareData fields. setUp resets the ShareData user,
 * client ids and stock list before each test, and tearDown drains the main looper after it.
 * Replies that arrive asynchronously are waited for with StandIn.await.
 */
package com.valravo.hm.activity;

import static com.valravo.hm.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.StandIn;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.model.NavigationEvent;
import com.valravo.hm.model.User;
import com.valravo.hm.popup.ChangeServicePopUpWindow;
import com.valravo.hm.receiver.GetuiPushReceiver;
import com.valravo.hm.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

/** The start, login, forgot password, the main screen with its tabs and menu, and push. */
@RunWith(RobolectricTestRunner.class)
public class MainCycleTest {
    /**
     * Kept so tests can read what the server recorded: the SMS code sent to a phone and the list
     * of hits that hit() scans.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        // The user, the IM id and the stock list are reset so the awaits in
        // mainSwitchesTabsByTapSwipeAndJumps only pass on values loaded during that test.
        ShareData.setUser(null);
        ShareData.GETUIID = "";
        ShareData.RONGCLOUDE_ID = null;
        ShareData.ALL_STOCKS.clear();
    }

    @After
    public void tearDown() {
        // Runs any tasks still queued on the main looper, so work posted by the test finishes
        // before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the saved credentials and clears isFirst, which makes the app skip the guide; commit
     * writes synchronously, so the activity opened next reads these values.
     */
    private static void saveAccount(String account, String pwd) {
        SPUtil.getEditor("hm").putString("account", account).putString("pwd", pwd).putBoolean("isFirst", false).commit();
    }

    @Test
    public void firstRunShowsTheGuideWhoseStartLeadsToLogin() throws Exception {
        CourseActivity course = open(CourseActivity.class);
        // On a first run the guide's first page shows and the splash image stays hidden, the
        // reverse of laterStartShowsTheSplash.
        assertEquals(View.VISIBLE, course.rlCourse1.getVisibility());
        assertEquals(View.GONE, course.ivCourse3.getVisibility());
        click(course.ivDownCourse);
        // One second of looper time lets the scroll started by the down arrow run, and
        // computeScroll applies its final offset, which is exactly one view height.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        course.svParent.computeScroll(); // as the next frame's drawing does
        assertEquals(course.svParent.getHeight(), course.svParent.getScrollY());

        click(course.findViewById(R.id.btnStart));
        next(course, LoginActivity.class);
        assertTrue(course.isFinishing());
        assertFalse(SPUtil.getSP().getBoolean("isFirst", true));
    }

    @Test
    public void laterStartShowsTheSplashThenMainLoggedInWithTheSavedAccount() throws Exception {
        saveAccount(StandIn.ACCOUNT, StandIn.PASSWORD);
        CourseActivity course = open(CourseActivity.class);
        assertEquals(View.GONE, course.rlCourse1.getVisibility());
        assertEquals(View.VISIBLE, course.ivCourse3.getVisibility());
        // 1.5 seconds of looper time lets the splash's delayed jump to MainActivity fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MainActivity main = next(course, MainActivity.class);
        // The nickname only appears after the automatic login's reply arrives, so the test waits
        // for it.
        StandIn.await(() -> "演示用户".equals(main.tvUsername.getText().toString()));
        assertEquals(StandIn.ACCOUNT, main.tvPhone.getText().toString());
    }

    @Test
    public void automaticLoginThatFailsFallsBackToLogin() throws Exception {
        // Two failing cases, a wrong password and then an empty account; in both, MainActivity
        // finishes and LoginActivity starts.
        saveAccount(StandIn.ACCOUNT, "wrong1");
        MainActivity main = open(MainActivity.class);
        StandIn.await(main::isFinishing);
        next(main, LoginActivity.class);

        saveAccount("", "");
        MainActivity again = open(MainActivity.class);
        StandIn.await(again::isFinishing);
        next(again, LoginActivity.class);
    }

    @Test
    public void loginKeepsTheAccountAndOpensMain() throws Exception {
        saveAccount("", "");
        LoginActivity login = open(LoginActivity.class);
        // Lets the posted push-client registration run before the login is sent.
        shadowOf(Looper.getMainLooper()).idle();
        // the push service gave the app its client id, which goes with the login
        assertNotNull(ShareData.GETUIID);
        // With both fields empty, the phone field shakes and a toast asks for the number; with
        // only the phone filled, the password field shakes instead.
        click(login.btnLogin);
        assertNotNull(login.etUserName.getAnimation());
        awaitToast("请输入手机号码");
        login.etUserName.setText(StandIn.ACCOUNT);
        click(login.btnLogin);
        assertNotNull(login.etPassword.getAnimation());

        login.etPassword.setText(StandIn.PASSWORD);
        click(login.btnLogin);
        StandIn.await(login::isFinishing);
        next(login, MainActivity.class);
        assertEquals(StandIn.ACCOUNT, ShareData.getUser().getAccount());
        assertEquals(StandIn.PASSWORD, SPUtil.getSP("hm").getString("pwd", ""));
        // A freshly opened login screen prefills the account saved by the successful login.
        assertEquals(StandIn.ACCOUNT, open(LoginActivity.class).etUserName.getText().toString());
    }

    @Test
    public void loginLinksToRegisterForgottenPasswordAndTheServerAddress() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.etUserName.setText("13800000001");
        // The title bar's forward button opens registration, and the forgot-password link carries
        // over the number typed on the login screen.
        click(login.findViewById(R.id.tvTitleBarForward));
        next(login, RegisterActivity.class);
        click(login.findViewById(R.id.tvForgetPassword));
        assertEquals("13800000001", next(login, ForgetPwdActivity.class).etUserName.getText().toString());
        // A long press on the logo opens the popup that changes the server address.
        assertTrue(login.findViewById(R.id.tvLogo).performLongClick());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof ChangeServicePopUpWindow);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.etUserName.setText(StandIn.ACCOUNT);
        login.etPassword.setText("wrong1");
        click(login.btnLogin);
        awaitToast("密码错误");
        // A rejected login leaves the screen open and starts no other activity.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetAndTheUserLoggedIn() throws Exception {
        String phone = newAccount();
        ForgetPwdActivity screen = forgetPwd(phone);
        click(screen.findViewById(R.id.tvGetSMS));
        awaitToast("验证码已发送");
        // The stub server records the SMS code it sends, so the test types it in as a user would.
        screen.etCode.setText(server.code(phone));
        screen.etPassword.setText("new456");
        screen.etPasswordTwo.setText("new456");
        click(screen.findViewById(R.id.btnRegister));
        // The reset and the login that follows run asynchronously, so the test waits until a next
        // activity has been queued.
        StandIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        next(screen, MainActivity.class);
        assertEquals(phone, ShareData.getUser().getAccount());
    }

    /**
     * Opens login with the phone typed in and follows the forgot-password link, returning the
     * reset screen that received the number.
     */
    private static ForgetPwdActivity forgetPwd(String phone) {
        LoginActivity login = open(LoginActivity.class);
        login.etUserName.setText(phone);
        click(login.findViewById(R.id.tvForgetPassword));
        return next(login, ForgetPwdActivity.class);
    }

    @Test
    public void mainSwitchesTabsByTapSwipeAndJumps() throws Exception {
        logIn(StandIn.ACCOUNT, StandIn.PASSWORD);
        MainActivity main = open(MainActivity.class);
        // the stock list for the search keypad, and the IM connection
        StandIn.await(() -> !ShareData.ALL_STOCKS.isEmpty() && ShareData.RONGCLOUDE_ID != null);
        assertEquals("内参", title(main));

        click(main.btnZhiKu);
        assertEquals(1, main.viewpage.getCurrentItem());
        assertEquals("知库", title(main));
        // The selected tab's label turns red and the others keep the main_bottom_text colour.
        assertEquals(MyAPP.getInstance().getColor(R.color.red), main.btnZhiKu.getCurrentTextColor());
        assertEquals(MyAPP.getInstance().getColor(R.color.main_bottom_text), main.btnNeiCan.getCurrentTextColor());
        // a swipe lands on the next page, as a page change
        main.viewpage.setCurrentItem(2);
        assertEquals("预见", title(main));
        assertEquals(MyAPP.getInstance().getColor(R.color.red), main.btnYuJian.getCurrentTextColor());
        // A NavigationEvent posted on the EventBus switches the pager to the page it carries, here
        // 3.
        EventBus.getDefault().post(new NavigationEvent(3));
        assertEquals(3, main.viewpage.getCurrentItem());
        // Waits until the server has recorded both hits, each with its own code and type.
        StandIn.await(() -> hit("pd_qianniu", "1") && hit("message", "2"));
        // the message tab opens the chat, connected above, and the notifications
        click(find(main.getWindow().getDecorView(), R.id.rlChat));
        // Each tap starts one activity, and getNextStartedActivity consumes it, so the next
        // assertion sees only the following start.
        assertEquals(CustomerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(find(main.getWindow().getDecorView(), R.id.rlNotification));
        assertEquals(NotificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the title TextView inside the title bar, which changes with the selected tab.
     */
    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.flTitleBar).findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * True once any recorded hit has both the given hitUniqueCode and hitType; a hit missing
     * either key does not match, because equals on null is false.
     */
    private boolean hit(String code, String type) {
        for (Map<String, String> hit : server.hits()) {
            if (code.equals(hit.get("hitUniqueCode")) && type.equals(hit.get("hitType"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sideMenuOpensTheUsersScreensAndRefreshesTheAvatar() throws Exception {
        User user = logIn(StandIn.ACCOUNT, StandIn.PASSWORD);
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.btnMenu));
        assertTrue(main.slidingMenu.isShowMenu());
        // rows and screens are paired by index; both the settings row and the name-and-number row
        // open SettingActivity.
        int[] rows = {R.id.llProductCentre, R.id.llCollect, R.id.llMyStock, R.id.llSetting, R.id.llNameAndNum};
        Class<?>[] screens = {ProductCentreActivity.class, CollectActivity.class, MyStockActivity.class,
                SettingActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(main.ivHead);
        // A user without a portrait gets a toast instead of the big picture.
        awaitToast(main.getString(R.string.no_head_img));

        // The menu's top padding is noted before a User is posted on the EventBus, so the test can
        // check that the refresh updates the name and avatar without changing the menu layout.
        int menuTop = main.llMenu.getPaddingTop();
        user.setNickName("新昵称");
        user.setPortraitPath("upload/head/none.jpg");
        EventBus.getDefault().post(user);
        assertEquals("新昵称", main.tvUsername.getText().toString());
        assertEquals(menuTop, main.llMenu.getPaddingTop());
        click(main.ivHead);
        assertEquals(BigPictureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back first closes the open side menu.
        main.onBackPressed();
        assertFalse(main.slidingMenu.isShowMenu());
    }

    @Test
    public void quitLogsOutToTheLoginScreen() throws Exception {
        logIn(StandIn.ACCOUNT, StandIn.PASSWORD);
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.llQuit));
        StandIn.await(main::isFinishing);
        next(main, LoginActivity.class);
    }

    @Test
    public void pushPayloadShowsANotificationThatOpensTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String payload = "{\"title\":\"早盘提示\",\"content\":\"今日知库更新了三只牛股\"}";
        // The broadcast carries action 10001 and the JSON payload as bytes, which
        // GetuiPushReceiver turns into a toast and a notification.
        app.sendBroadcast(new Intent(app, GetuiPushReceiver.class).putExtra("action", 10001).putExtra("payload", payload.getBytes()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("早盘提示"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("早盘提示", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification's content intent opens LoginActivity.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
    }
}
