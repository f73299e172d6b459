/*
 * Runs the app under Robolectric and reports its first real screen. A local catalog HTTP server
 * comes up first, and its address is published through the catalog.url system property before any
 * activity exists. The launch intent is resolved from the package manager and that activity is
 * built; the paused main looper then advances 2000 ms, and the activity the splash started is
 * built in turn. Polling waits on StartActivity's static appList and the first promo image. The
 * visible views are printed and the decor view is drawn into a PNG, after which the server stops.
 */
package com.midevex.ghostphotomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import catalog.CatalogServer;
import com.sun.net.httpserver.HttpServer;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host, Robolectric, as a launcher would: the catalog stand-in comes up and
 * catalog.url points at it, the manifest's MAIN/LAUNCHER activity starts, the splash's 2 s pass and
 * the next screen comes up. Prints that screen and its visible buttons and writes a picture of it
 * to target/start-screen.png. Not a test: run it with -Dtest=Launcher (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back from the server's
        // address on the next line.
        HttpServer catalog = CatalogServer.start(0);
        // Set before any activity is built, so the value is already in place when the app reads
        // catalog.url.
        System.setProperty("catalog.url", "http://127.0.0.1:" + catalog.getAddress().getPort() + "/apps.xml");
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the lifecycle through resume and makes the window visible, so the splash is
        // fully started when this returns.
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Advancing the paused main looper by 2000 ms runs the splash's delayed start of the next
        // screen. If nothing started, getNextStartedActivity returns null and activityClass fails
        // on the next line.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The loop below stops once appList holds six or more entries and appImage1 has a
        // drawable, or after 100 rounds of about 100 ms each. The cast assumes the next screen is
        // StartActivity.
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // Online, the start layout comes after the interstitial and the catalog after it.
        for (int i = 0; i < 100 && (StartActivity.appList == null || StartActivity.appList.size() < 6
                || ((StartActivity) screen).appImage1.getDrawable() == null); i++) {
            // The real sleep gives work off the main thread wall time; idleFor then runs whatever
            // that work posted to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // One more idle flushes callbacks posted during the last round, such as a layout pass
        // after the image arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printVisible(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // The size comes from the laid-out decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The relative path resolves against the working directory, so target/ must exist there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
        catalog.stop(0);
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Loads the class named by an explicit intent's component and narrows it to Activity. A
        // class that is not an Activity fails here with ClassCastException.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /**
     * Depth-first walk. isShown is false when the view or any ancestor is not VISIBLE, so a hidden
     * group cuts off its whole subtree. Button extends TextView, so the Button branch must be
     * tested first, and it prints even an empty label.
     */
    private static void printVisible(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof Button) {
            System.out.println("  button: " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printVisible(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
