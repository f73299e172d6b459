/*
 * Checks the launcher entry point. The package's launch intent must target SplashScreen. Building
 * the splash must set both static vendor initializer flags, lock portrait and go fullscreen. The
 * hand-off to StartActivity must happen at 2000 ms on the paused main looper and not before, and a
 * back press during the wait must change nothing.
 */
package com.midevex.ghostphotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import vendor.sdk.core.launch.LaunchInitializer;
import vendor.sdk.core.startup.StartupInitializer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The launcher's splash initialises the vendor SDK and moves on after 2000 ms. */
    @Test
    public void splashStartsTheStartScreenAfterTwoSeconds() {
        // The flags are static and survive across tests in the same JVM, so they are cleared
        // first; otherwise an earlier run could satisfy the assertions below.
        LaunchInitializer.initialised = false;
        StartupInitializer.initialised = false;
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        assertNotNull(shadowOf(splash).getContentView());
        assertTrue(LaunchInitializer.initialised);
        assertTrue(StartupInitializer.initialised);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
        // Masking isolates the FLAG_FULLSCREEN bit, whatever other window flags are set.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // At 1900 ms, 100 ms short of the delay, nothing has started. Back is pressed here to show
        // it neither starts a screen nor finishes the splash.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        splash.onBackPressed();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The remaining 100 ms reaches 2000 ms; the delayed start of StartActivity runs and the
        // splash finishes.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(StartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
