/*
 * Tests how entries of the catalog feed are placed on screens. All tests share the static
 * StartActivity.appList, filled by AppsXmlParser from Screens.catalog() or through
 * Screens.onlineStart. The start screen's two promo slots use entries 4 and 5, the exit dialog
 * uses entries 0 to 3, and the share screen uses entries 6 and 7. Each slot test then shrinks
 * appList to four entries to show that slots without an entry open nothing. The parser test fixes
 * the feed's nine entries.
 */
package com.midevex.ghostphotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.midevex.ghostphotomakermxwa.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {

    /**
     * Names of feed entries 0 to 7 in order; NAMES[i] is the expected name of appList entry i.
     */
    private static final String[] NAMES = {"Sky Painter", "Pixel Puzzle", "Night Sounds", "Color Run",
            "Word Garden", "Star Tap", "Snow Globe", "Echo Notes"};

    private static String link(int entry) {
        // Reads the URL from the parsed entry, so a click is compared with what the feed supplied.
        return StartActivity.appList.get(entry).getAppUrl();
    }

    /** The start screen's promo slots show catalog entries 4 and 5 and open their links. */
    @Test
    public void startScreenShowsEntriesFourAndFive() throws Exception {
        StartActivity start = Screens.onlineStart();
        assertEquals(View.VISIBLE, start.adLayoutMain.getVisibility());
        assertEquals(NAMES[4], start.titleText1.getText().toString());
        assertEquals(NAMES[5], start.titleText2.getText().toString());
        // This assertSame compares bitmap identity, not pixels: the view must display the very
        // Bitmap object parsed into the entry.
        assertSame(StartActivity.appList.get(5).getImage(), start.appImage2);

        start.adLayout1.performClick();
        // Entry 4's URL is written out to pin the parsed value itself; entry 5's is taken from the
        // list through link(5).
        Screens.assertOpens(start, "market://details?id=com.example.wordgarden");
        start.adLayout2.performClick();
        Screens.assertOpens(start, link(5));

        // A later catalog of four: the slots have no entry to open.
        StartActivity.appList = StartActivity.appList.subList(0, 4);
        start.adLayout1.performClick();
        start.adLayout2.performClick();
        // Null only if neither click started anything after the intents already checked above.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void exitDialogShowsEntriesZeroToThree() throws Exception {
        StartActivity start = Screens.onlineStart();
        // Back on the start screen opens the exit dialog instead of finishing; the dialog is
        // fetched as the latest one shown.
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Parallel arrays: images[i] and names[i] are the icon view and the name view for entry i.
        int[] images = {R.id.app1, R.id.app2, R.id.app3, R.id.app4};
        int[] names = {R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name};
        for (int i = 0; i < 4; i++) {
            assertEquals(NAMES[i], ((TextView) dialog.findViewById(names[i])).getText().toString());
            ImageView image = dialog.findViewById(images[i]);
            assertSame(StartActivity.appList.get(i).getImage(), image);
            assertNotNull(image.getAnimation());
            image.performClick();
            Screens.assertOpens(start, link(i));
        }
        // Cancel closes the dialog and leaves the activity running. The second back press then
        // uses exit, which finishes it.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(start.isFinishing());
    }

    /** The share screen shows entries 6 and 7 and, online, opens their links. */
    @Test
    public void shareScreenShowsEntriesSixAndSeven() throws Exception {
        // Parsing directly fills appList without going through the start screen. sharedPreview
        // must be set before ShareActivity is built, because that screen displays it.
        new AppsXmlParser().parseXmlData(Screens.catalog());
        SaveActivity.sharedPreview = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(View.VISIBLE, share.adLayout.getVisibility());
        assertEquals(NAMES[6], share.firstAppName.getText().toString());
        assertEquals(NAMES[7], share.secondAppName.getText().toString());
        assertSame(StartActivity.appList.get(6).getImage(), share.firstAppIcon);

        share.firstAdLayout.performClick();
        // As on the start screen, the first URL is written out and the second comes from link(7).
        Screens.assertOpens(share, "market://details?id=com.example.snowglobe");
        share.secondAdLayout.performClick();
        Screens.assertOpens(share, link(7));

        StartActivity.appList = StartActivity.appList.subList(0, 4);
        share.firstAdLayout.performClick();
        share.secondAdLayout.performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    /** The parser's rules, on the catalog the stand-in serves. */
    @Test
    public void parserMatchesTagsInAnyCaseKeepsEntriesWithoutIconsAndStopsAtTheRootsEnd() throws Exception {
        // Cleared first, so the list asserted below is the one this parse produced.
        StartActivity.appList = null;
        new AppsXmlParser().parseXmlData(Screens.catalog());
        // Nine entries: the eight named ones, each with a 48-pixel-wide icon, and a ninth that is
        // kept even though it has no image.
        assertEquals(9, StartActivity.appList.size());
        for (int i = 0; i < 8; i++) {
            assertEquals(NAMES[i], StartActivity.appList.get(i).getAppName());
            assertEquals(48, StartActivity.appList.get(i).getImage().getWidth());
        }
        AppInfo retired = StartActivity.appList.get(8);
        assertEquals("market://details?id=com.example.oldclock", retired.getAppUrl());
        assertNull(retired.getImage());
    }

    /**
     * Requires a non-null bitmap, then identity with the bitmap inside the view's BitmapDrawable.
     * A drawable of any other type throws ClassCastException.
     */
    private static void assertSame(Bitmap expected, ImageView view) {
        assertNotNull(expected);
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap() == expected);
    }
}
