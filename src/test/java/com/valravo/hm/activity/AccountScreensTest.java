/*
 * Tests the register, login, settings, password, phone, nickname, avatar, picture-viewer and
 * server-address screens. Each test builds real activities under Robolectric, sets their fields
 * and clicks their views, while StandIn's stub server answers the HTTP calls and hands out SMS
 * codes through code(phone). Most tests register a fresh account through the register screen and
 * log it in through LoginUtil, which makes it ShareData's user, before opening the screen under
 * test. Results are judged from toasts, finishing state, the text shown and what a later login
 * returns.
 */
package com.valravo.hm.activity;

import static org.junit.Assert.*;
import static com.valravo.hm.Screens.awaitToast;
import static com.valravo.hm.Screens.next;
import static com.valravo.hm.Screens.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.valravo.hm.R;
import com.valravo.hm.StandIn;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.model.User;
import com.valravo.hm.popup.ChangeServicePopUpWindow;
import com.valravo.hm.util.FileUtil;
import com.valravo.hm.util.LoginUtil;
import com.valravo.hm.util.SPUtil;
import com.valravo.popclient.widget.photoView.PhotoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The account and profile screens, driven as a user does, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountScreensTest {
    /**
     * Each register call increments it, which gives each registration in the run its own phone: 1
     * becomes 13910000001, and 2 becomes 13910000002.
     */
    private static int accounts;
    /**
     * Set for each test from StandIn.server(), which also points the service and market
     * preferences at its port. Tests read SMS codes from it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
    }

    @After
    public void tearDown() {
        // ButterKnife takes the next click (in the next test too) once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity screen, int id) {
        // Idling first lets earlier posted work finish before this click. The isEnabled assertion
        // makes a disabled button fail the test at this click rather than later.
        shadowOf(Looper.getMainLooper()).idle();
        View view = screen.findViewById(id);
        assertTrue(view.isEnabled());
        view.performClick();
    }

    /** Logs in as LoginUtil does; with no phone, from the saved account (the automatic login). */
    private static User logIn(String phone, String pwd) throws Exception {
        // The reply is collected into a list because a lambda cannot assign a local. await runs
        // the looper until the first reply arrives, and that reply is returned unchecked.
        List<User> users = new ArrayList<>();
        if (phone == null) {
            LoginUtil.defaultLogin(users::add);
        } else {
            LoginUtil.login(phone, pwd, users::add);
        }
        StandIn.await(() -> !users.isEmpty());
        return users.get(0);
    }

    /** A new account made through the register screen; returns its phone. */
    private String register(String pwd) throws Exception {
        // Example: with the counter at 2 the phone is "1391000" plus "0002", so 13910000002.
        String phone = String.format("1391000%04d", ++accounts);
        RegisterActivity screen = open(RegisterActivity.class);
        screen.etUserName.setText(phone);
        click(screen, R.id.tvGetSMS);
        // Checked right after the click and before any looper idling, while the SMS request is
        // still outstanding.
        assertTrue(screen.getLoadingDialog().isShowing());
        awaitToast("验证码已发送");
        // The code is read only after the sent toast, once the stub server has recorded a code for
        // this phone.
        screen.etCode.setText(server.code(phone));
        screen.etPassword.setText(pwd);
        screen.etPasswordTwo.setText(pwd);
        click(screen, R.id.btnRegister);
        // Finishing is the sign that registration succeeded; otherwise await fails after ten
        // seconds.
        StandIn.await(screen::isFinishing);
        return phone;
    }

    private static File image() throws Exception {
        // A 64x48 solid blue bitmap is saved as JPEG at quality 90 to photo.jpg in the cache dir.
        // Each call overwrites the same file.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String phone = register("abc123");
        assertEquals(phone, logIn(phone, "abc123").getAccount());
    }

    @Test
    public void registerRefusesAnEmptyFieldUnequalPasswordsAndAWrongCode() throws Exception {
        RegisterActivity screen = open(RegisterActivity.class);
        // With every field empty, the phone field is checked first: it gets an animation and a
        // toast asks for the phone.
        click(screen, R.id.btnRegister);
        assertNotNull(screen.etUserName.getAnimation());
        awaitToast("请输入手机号码");

        screen.etUserName.setText("13910009999");
        click(screen, R.id.tvGetSMS);
        awaitToast("验证码已发送");
        // Picks a code that cannot match the one the server issued: 222222 if the real code is
        // 111111, otherwise 111111.
        screen.etCode.setText("111111".equals(server.code("13910009999")) ? "222222" : "111111");
        screen.etPassword.setText("abc123");
        // The passwords differ in their last character, so the form is refused on the second
        // password field before the code is sent.
        screen.etPasswordTwo.setText("abc124");
        click(screen, R.id.btnRegister);
        assertNotNull(screen.etPasswordTwo.getAnimation());
        awaitToast("两次输入的密码不一致");

        screen.etPasswordTwo.setText("abc123");
        // With the passwords now equal, only the wrong code remains, so the server's refusal shows
        // and the screen stays open.
        click(screen, R.id.btnRegister);
        awaitToast("验证码错误");
        assertFalse(screen.isFinishing());
        // the title bar's "login" goes back
        click(screen, R.id.tvTitleBarForward);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changedPasswordIsSavedForTheAutomaticLogin() throws Exception {
        String phone = register("abc123");
        logIn(phone, "abc123");
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.llChangePwd);
        ChangePasswordActivity screen = next(settings, ChangePasswordActivity.class);
        screen.etOriginalPwd.setText("abc123");
        screen.etPassword.setText("xyz789");
        screen.etPasswordTwo.setText("xyz789");
        click(screen, R.id.btnChange);
        awaitToast("修改密码成功");
        assertTrue(screen.isFinishing());
        // logIn(null, null) goes through defaultLogin with the saved credentials. A successful
        // login therefore shows that the new password was stored locally as well as sent.
        assertEquals(phone, logIn(null, null).getAccount());
    }

    @Test
    public void changePasswordShowsTheServersRefusal() throws Exception {
        // The wrong original password is refused, so the shared demo account keeps its password
        // for the other tests.
        logIn(StandIn.ACCOUNT, StandIn.PASSWORD);
        ChangePasswordActivity screen = open(ChangePasswordActivity.class);
        screen.etOriginalPwd.setText("wrong1");
        screen.etPassword.setText("xyz789");
        screen.etPasswordTwo.setText("xyz789");
        click(screen, R.id.btnChange);
        awaitToast("原密码错误");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void changePhoneChecksTheOldPhoneThenBindsTheNewOne() throws Exception {
        String phone = register("abc123");
        logIn(phone, "abc123");
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.llChangePhone);
        ChangePhoneActivity screen = next(settings, ChangePhoneActivity.class);
        // The change-phone screen starts filled in with the current user's phone.
        assertEquals(phone, screen.etPhone.getText().toString());
        click(screen, R.id.tvGetSMS);
        // No toast is awaited here, so the test waits until the server holds a code for this
        // phone.
        StandIn.await(() -> server.code(phone) != null);
        screen.etCode.setText(server.code(phone));
        click(screen, R.id.btnSubmit);
        // The phone field turns enabled once the old phone is verified, and that is the cue to
        // type the new one.
        StandIn.await(screen.etPhone::isEnabled);

        // Example: 13910000003 becomes 13920000003, a prefix that no register call in this class
        // produces.
        String newPhone = phone.replace("13910", "13920");
        screen.etPhone.setText(newPhone);
        click(screen, R.id.tvGetSMS);
        StandIn.await(() -> server.code(newPhone) != null);
        screen.etCode.setText(server.code(newPhone));
        click(screen, R.id.btnSubmit);
        awaitToast("手机号绑定成功");
        assertTrue(screen.isFinishing());
        // ShareData's user carries the new phone without a new login.
        assertEquals(newPhone, ShareData.getUser().getPhone());
    }

    @Test
    public void changedNicknameShowsInSettings() throws Exception {
        String phone = register("abc123");
        logIn(phone, "abc123");
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.llUserName);
        ChangeUsernameActivity screen = next(settings, ChangeUsernameActivity.class);
        // An empty nickname is refused on the client: the field gets an animation and a toast asks
        // for a nickname.
        screen.etNickName.setText("");
        click(screen, R.id.btnChange);
        assertNotNull(screen.etNickName.getAnimation());
        awaitToast("请输入昵称");

        screen.etNickName.setText("老王");
        click(screen, R.id.btnChange);
        awaitToast("修改昵称成功");
        assertTrue(screen.isFinishing());
        // The settings screen opened earlier shows the new name without being rebuilt, and a fresh
        // login shows the server stored it.
        assertEquals("老王", settings.tvName.getText().toString());
        assertEquals("老王", logIn(phone, "abc123").getNickName());
    }

    @Test
    public void pickedAvatarIsCroppedUploadedAndShown() throws Exception {
        String phone = register("abc123");
        logIn(phone, "abc123");
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.llHead);
        // The latest popup is the head-picture chooser. Picking an image dismisses it and starts a
        // GET_CONTENT request for a result.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btnPickImage).performClick();
        assertFalse(popup.isShowing());

        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Feeding the test image back as the picked file makes the screen ask for a crop of that
        // file.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image())));
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the cropper hands back the picture at the size asked for
        Bitmap cropped = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(new FileInputStream(crop.getData().getPath())), 320, 320, true);
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        awaitToast("上传图片完成");
        // The uploaded path lies under upload/head/, and the same path returned by a fresh login
        // shows the server kept it.
        assertTrue(ShareData.getUser().getPortraitPath().startsWith("upload/head/"));
        assertEquals(ShareData.getUser().getPortraitPath(), logIn(phone, "abc123").getPortraitPath());

        click(settings, R.id.ivHead);
        // Tapping the head opens the large viewer, whose drawable width of 320 matches the cropped
        // picture that was uploaded.
        BigPictureActivity viewer = next(settings, BigPictureActivity.class);
        StandIn.await(() -> viewer.imageView.getDrawable() != null);
        assertEquals(320, viewer.imageView.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void pictureViewerZoomsOnDoubleTapAndPinch() throws Exception {
        logIn(StandIn.ACCOUNT, StandIn.PASSWORD);
        // Only checks that HeadPictureActivity builds with its image view bound.
        assertNotNull(open(HeadPictureActivity.class).imageView);
        // a chat picture opens by its local uri
        BigPictureActivity viewer = Robolectric.buildActivity(BigPictureActivity.class,
                new Intent().setData(Uri.fromFile(image()))).setup().get();
        PhotoView view = viewer.imageView;
        // Waits for both a drawable and a laid-out width, so the scale below is read after layout.
        StandIn.await(() -> view.getDrawable() != null && view.getWidth() > 0);
        assertEquals(1f, view.getScale(), 0.01f);

        long t = SystemClock.uptimeMillis();
        // Two one-finger taps 100 ms apart at the same point form a double tap. The 500 ms idle
        // lets the zoom settle at a scale of 1.75.
        view.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 1, 0));
        view.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, 1, 0));
        view.dispatchTouchEvent(touch(t + 100, t + 100, MotionEvent.ACTION_DOWN, 1, 0));
        view.dispatchTouchEvent(touch(t + 100, t + 150, MotionEvent.ACTION_UP, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1.75f, view.getScale(), 0.01f);

        t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 1, 100));
        // The second finger's down event carries pointer index 1 shifted into the action. The
        // fingers start 200 apart (spread 100 around x 160) and end 600 apart (spread 300), and
        // the expected scale is 1.75 times 1.5, which is 2.625.
        view.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100));
        view.dispatchTouchEvent(touch(t, t + 20, MotionEvent.ACTION_MOVE, 2, 200));
        view.dispatchTouchEvent(touch(t, t + 30, MotionEvent.ACTION_MOVE, 2, 300));
        assertEquals(1.75f * 1.5f, view.getScale(), 0.01f);
    }

    /** Fingers spread apart sideways around the point (160, 200). */
    private static MotionEvent touch(long down, long time, int action, int fingers, float spread) {
        // Pointer i gets id i and y 200. The first pointer sits at 160 minus spread and any other
        // at 160 plus spread, so a spread of 100 puts two fingers at x 60 and 260, and one finger
        // with spread 0 sits at (160, 200).
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 160 + (i == 0 ? -spread : spread);
            coords[i].y = 200;
        }
        // The trailing arguments are meta state 0, button state 0, x and y precision 1, and
        // device, edge flags, source and flags all 0.
        return MotionEvent.obtain(down, time, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void settingsShowTheUserAndClearTheCache() throws Exception {
        User user = logIn(StandIn.ACCOUNT, StandIn.PASSWORD);
        File old = new File(FileUtil.getProjectDir(), "old.jpg");
        // Writes 1 << 20 bytes (1 MiB) into the project dir, so the size shown before clearing is
        // not 0.0MB.
        Files.write(old.toPath(), new byte[1 << 20]);
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(user.getNickName(), settings.tvName.getText().toString());
        assertEquals(user.getPhone(), settings.tvPhone.getText().toString());
        assertNotEquals("0.0MB", settings.tvFileSize.getText().toString());

        click(settings, R.id.llClearCache);
        // The click deletes the file and resets the label at once, with no waiting for the looper.
        assertFalse(old.exists());
        assertEquals("0.0MB", settings.tvFileSize.getText().toString());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        logIn(StandIn.ACCOUNT, StandIn.PASSWORD);
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.llAbout);
        AboutActivity about = next(settings, AboutActivity.class);
        // The version label is compared as a whole string, spacing included.
        assertEquals("版本号:  V1.0", about.tvVersion.getText().toString());
        click(about, R.id.btnBack);
        assertTrue(about.isFinishing());
    }

    @Test
    public void serverAddressIsSavedForTheNextStart() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // A long click on the logo opens the server-address popup, filled in with the current
        // HttpConfig.HOST.
        assertTrue(login.findViewById(R.id.tvLogo).performLongClick());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof ChangeServicePopUpWindow);
        EditText address = (EditText) popup.getContentView().findViewById(R.id.etService);
        assertEquals(HttpConfig.HOST, address.getText().toString());

        address.setText("http://localhost:9000");
        popup.getContentView().findViewById(R.id.btnSubmit).performClick();
        assertFalse(popup.isShowing());
        assertEquals("http://localhost:9000/", SPUtil.getSP("hm").getString("service", ""));
    }
}
