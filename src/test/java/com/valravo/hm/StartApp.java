/*
 * Runs the app as a user would see it, under Robolectric, saving a picture of each screen it
 * reaches. First it tries to connect to the stub port, and it starts a stub server there only if
 * the connection is refused. It then points the "hm" preferences at that server and launches the
 * manifest's launcher screen. Each screen is built from the intent that started it. The main
 * looper then runs in 100 ms slices until that screen starts another or the shared deadline
 * passes, and a PNG of its decor view is written before the next screen. The test returns once a
 * screen starts nothing before the deadline.
 */
package com.valravo.hm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The start command (see the README): runs the app from the manifest's launcher against the server
 * stand-in on -Dstub.port (started here when none is running), follows the screens the app opens
 * for -Dstart.seconds and saves each as target/start-N-Screen.png. With -Dstart.account (and
 * -Dstart.pwd) it starts as a returning user who saved that account. Skipped unless -Dstart is set.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Assume makes JUnit report the test as skipped, not failed, when the property is absent.
        Assume.assumeNotNull(System.getProperty("start"));
        int port = Integer.getInteger("stub.port", 8090);
        try {
            // A successful connect means something already listens on the port, so only a refused
            // connection starts a new stub server there.
            new Socket("127.0.0.1", port).close();
        } catch (IOException none) {
            StubServer.start(port);
        }
        Application app = RuntimeEnvironment.getApplication();
        String host = "http://127.0.0.1:" + port + "/";
        // Both "service" and "market" get the same host, and they are committed before the first
        // screen is built.
        SharedPreferences.Editor hm = app.getSharedPreferences("hm", 0).edit().putString("service", host).putString("market", host);
        String account = System.getProperty("start.account");
        if (account != null) {
            hm.putString("account", account).putString("pwd", System.getProperty("start.pwd", "")).putBoolean("isFirst", false);
        }
        hm.commit();

        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The deadline is shared by all screens and is not reset for each one. With the default of
        // 8 seconds, end is now plus 8000 ms.
        long end = System.currentTimeMillis() + 1000 * Long.getLong("start.seconds", 8);
        Activity screen = null;
        for (int n = 1; ; n++) {
            // The class comes from the started intent's component, and asSubclass throws if that
            // class is not an Activity.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            do {
                // idleFor advances the looper clock by 100 ms so that delayed posts run, and the
                // real sleep gives background threads time to finish.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                // Robolectric removes the intent it returns, so each started screen is picked up
                // once.
                next = shadowOf(app).getNextStartedActivity();
            } while (next == null && System.currentTimeMillis() < end);
            // The shot is taken after the wait, so it shows the screen as it stood when it started
            // the next one or when time ran out.
            shot(screen, n);
            if (next == null) {
                return;
            }
        }
    }

    private static void shot(Activity screen, int n) throws IOException {
        View root = screen.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, a second screen of class MainActivity is written to
        // target/start-2-MainActivity.png, relative to the working directory.
        String file = "target/start-" + n + "-" + screen.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + file);
    }
}
