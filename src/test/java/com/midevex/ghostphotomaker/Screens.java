/*
 * Helpers the Robolectric tests share: they cut the network, start the local catalog server at
 * most once and publish its address in the catalog.url system property, poll a condition while
 * running what was posted to the main looper, drain the AsyncTask serial executor so no background
 * load outlives a test, and read the intents an activity started. onlineStart chains catalog,
 * waitFor and finishCatalogLoads in the order an online test needs: first the server, then a
 * cleared StartActivity.appList, then the activity, then the waiting. Each intent reader consumes
 * the next started intent, so call them in the order the screen started them.
 */
package com.midevex.ghostphotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import catalog.CatalogServer;
import com.midevex.ghostphotomakermxwa.R;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: network state, catalog stand-in, waiting, the picture folder, started intents. */
final class Screens {

    /**
     * Set once by catalog() under its class lock and kept afterwards, so every later test reuses
     * the same server and URL.
     */
    private static String catalogUrl;

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow then reports no active network, so code that checks getActiveNetworkInfo sees
        // the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Starts the catalog stand-in once and points catalog.url at it. */
    static synchronized String catalog() throws IOException {
        // The URL is built from the port the server actually bound, because a start on port 0
        // leaves the port unknown until then.
        if (catalogUrl == null) {
            HttpServer server = CatalogServer.start(0);
            catalogUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/apps.xml";
            // A system property reaches code in the same JVM without that code holding a reference
            // to this class.
            System.setProperty("catalog.url", catalogUrl);
        }
        return catalogUrl;
    }

    /** Lets real time pass for the app's timer and tasks, running what they post to the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s of real time; idle() runs what background
        // threads posted to the main looper meanwhile, which would otherwise sit unrun.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition still false after the last round fails the test
        // instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** The online start screen once its interstitial has closed and the catalog is shown. */
    static StartActivity onlineStart() throws Exception {
        // The server must be up and catalog.url set before the activity is built.
        catalog();
        // Cleared so the activity cannot reuse a catalog list left in this static field by an
        // earlier test.
        StartActivity.appList = null;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waits for both the start layout, seen through its button, and the first catalog icon.
        waitFor(() -> start.findViewById(R.id.btnstart) != null && start.appImage1.getDrawable() != null);
        // More catalog loads may still be queued after the first icon shows; draining them keeps
        // their results out of the next test.
        finishCatalogLoads();
        return start;
    }

    /** Waits out every catalog load still running, so that none fills appList in a later test. */
    static void finishCatalogLoads() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in order, so this countDown runs only after
        // every task queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Runs what those tasks posted back to the main thread, so their results land now rather
        // than during a later test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File pictureFolder() {
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    static String nextScreen(Activity activity) {
        // Consumes the next started intent; if none was started, or it names no component, this
        // throws NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static void assertOpens(Activity activity, String url) {
        // Consumes the next started intent, just as nextScreen does.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** The picture a share button handed to the chooser as an image/jpeg stream. */
    static Uri sharedPicture(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the picture's Uri travels in that
        // inner intent's EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
