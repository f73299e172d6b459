/*
 * Robolectric tests of StartActivity, checked through its views, fields and started intents.
 * Offline, its layout comes at once and the store buttons are hidden. Online, it shows the
 * interstitial and then the layout, and it gives up on a missing ad at tick ten. The rate and
 * more-apps buttons open store links. The online tests rely on Screens.catalog for the local
 * catalog server, and on the stub InterstitialAd, which fills every request at once and posts
 * onAdClosed after show.
 */
package com.midevex.ghostphotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.midevex.ghostphotomakermxwa.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void offlineShowsTheStartLayoutAtOnce() {
        // Cut first, so the activity sees no network while it is created.
        Screens.offline();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        View camera = start.findViewById(R.id.btnstart);
        // Both buttons are a third of the screen width with integer division; for a width of 1000
        // that is 333.
        assertEquals(StartActivity.screenWidth / 3, camera.getLayoutParams().width);
        assertEquals(StartActivity.screenWidth / 3, start.findViewById(R.id.btnviewf).getLayoutParams().height);
        // Offline the store buttons stay hidden, while the online test expects them visible.
        assertEquals(View.GONE, start.rateButton.getVisibility());
        assertEquals(View.GONE, start.moreAppsButton.getVisibility());

        camera.performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(start));
        start.findViewById(R.id.btnviewf).performClick();
        assertEquals(ViewfilesActivity1.class.getName(), Screens.nextScreen(start));
        // Back on the start screen finishes the activity instead of opening another screen.
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    /** A loaded interstitial is shown, and once it closes the start layout comes. */
    @Test
    public void onlineShowsTheInterstitialThenTheStartLayout() throws Exception {
        StartActivity start = Screens.onlineStart();
        // The latest dialog must be a ProgressDialog, already dismissed once the start layout is
        // up.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        // A null timer means the activity has stopped its ticking.
        assertNull(start.timer);
        // The stub's show() sets loaded to false, so a true here means loadAd was called again
        // after the first ad was shown and closed.
        assertTrue(start.interstitialAd.isLoaded());
        assertEquals(View.VISIBLE, start.rateButton.getVisibility());
        assertEquals(View.VISIBLE, start.moreAppsButton.getVisibility());
        assertTrue(((FrameLayout) start.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
    }

    /** With no ad loaded by tick 10 the start layout shows all the same. */
    @Test
    public void onlineGivesUpOnTheAdAtTickTen() throws Exception {
        Screens.catalog();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Cancels the activity's own timer, so that only the timer started below ticks.
        if (start.timer != null) {
            start.timer.cancel();
        }
        // A fresh stub interstitial reports isLoaded false until loadAd is called on it.
        start.interstitialAd = new InterstitialAd(start);
        // From 9 a single tick reaches 10, the give-up point, so the test need not wait through
        // ten ticks.
        start.tickCount = 9;
        start.startTimer();
        Screens.waitFor(() -> start.timer == null);
        // The catalog load begun during setup may still be running.
        Screens.finishCatalogLoads();
        // The count is back at 0 after giving up, so a later timer would count from the start.
        assertEquals(0, start.tickCount);
        assertFalse(start.progressDialog.isShowing());
        assertEquals(View.VISIBLE, start.findViewById(R.id.btnstart).getVisibility());
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() throws Exception {
        StartActivity start = Screens.onlineStart();
        // Uses the online screen, because offline these two buttons are hidden.
        start.rateButton.performClick();
        Screens.assertOpens(start, "market://details?id=com.midevex.ghostphotomakermxwa");
        start.moreAppsButton.performClick();
        Screens.assertOpens(start, "market://search?q=pub:midevex");
    }
}
