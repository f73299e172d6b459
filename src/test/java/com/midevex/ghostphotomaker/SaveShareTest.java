/*
 * Tests the save screen and the share screen after it. saveScreen seeds MainActivity's static
 * firstBitmap, secondBitmap and opacity, then builds SaveActivity. Its save and share buttons each
 * write one JPEG into Screens.pictureFolder(). ShareActivity is built separately afterwards and
 * shows SaveActivity's static sharedPreview, which the save sets. assertComposed checks a written
 * file by its centre pixel.
 */
package com.midevex.ghostphotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import com.midevex.ghostphotomakermxwa.R;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    /** The save screen after two shots: a blue first shot over a red second one. */
    private static SaveActivity saveScreen() {
        MainActivity.firstBitmap = shot(Color.BLUE);
        MainActivity.secondBitmap = shot(Color.RED);
        // An opacity of 100 out of 255 leaves the blue first shot partly transparent over the red
        // one, which assertComposed depends on.
        MainActivity.opacity = 100;
        return Robolectric.buildActivity(SaveActivity.class).setup().get();
    }

    private static Bitmap shot(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    /** A saved picture holds both shots: the first at its opacity over the second. */
    private static void assertComposed(File file) {
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // Blue at alpha 100/255 over red gives about red 155 and blue 100, so red > 100 and blue >
        // 60 hold with room for JPEG error.
        assertTrue(Color.red(pixel) > 100 && Color.blue(pixel) > 60);
    }

    @Test
    public void saveWritesTheComposedJpegAndOpensTheShareScreen() {
        SaveActivity save = saveScreen();
        save.saveButton.performClick();
        File[] files = Screens.pictureFolder().listFiles();
        // A single file shows the save wrote once; its name must end with the app's suffix.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith("Ghost Photo Maker.jpg"));
        assertComposed(files[0]);
        assertEquals("Image saved successfully in Ghost Photo Maker floder", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The save's first recorded broadcast is a media-scanner request for the file just
        // written.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        assertEquals(Uri.fromFile(files[0]), broadcasts.get(0).getData());
        assertEquals(ShareActivity.class.getName(), Screens.nextScreen(save));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ImageView shown = share.findViewById(R.id.saveimg);
        // Compared with ==: the share screen must display the same Bitmap instance that the save
        // stored in sharedPreview.
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap() == SaveActivity.sharedPreview);
    }

    @Test
    public void opacityButtonTogglesTheBarThatSetsTheFirstShotsAlpha() {
        SaveActivity save = saveScreen();
        // The bar and the overlay alpha both start from MainActivity.opacity, which saveScreen set
        // to 100.
        assertEquals(100, save.opacitySeekBar.getProgress());
        assertEquals(100, save.firstImageView.getImageAlpha());
        // The first click hides the bar (GONE) and the second shows it again.
        save.opacityButton.performClick();
        assertEquals(View.GONE, save.opacitySeekBar.getVisibility());
        save.opacityButton.performClick();
        assertEquals(View.VISIBLE, save.opacitySeekBar.getVisibility());
        save.opacitySeekBar.setProgress(30);
        assertEquals(30, save.firstImageView.getImageAlpha());
    }

    @Test
    public void shareButtonSavesAndSharesTheComposedPicture() {
        SaveActivity save = saveScreen();
        // The share button saves first, so a file exists and its URI is the one the chooser
        // received.
        save.shareButton.performClick();
        File[] files = Screens.pictureFolder().listFiles();
        assertEquals(1, files.length);
        assertEquals(Uri.fromFile(files[0]), Screens.sharedPicture(save));
    }

    /** The share screen's button hands the picture it shows to the chooser. */
    @Test
    public void shareScreenSharesThePictureItShows() {
        SaveActivity save = saveScreen();
        save.saveButton.performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The share screen writes sharedPreview to its own cache file; that file must still hold
        // the composed picture.
        share.shareButton.performClick();
        Uri picture = Screens.sharedPicture(share);
        assertTrue(new File(picture.getPath()).exists());
        assertComposed(new File(picture.getPath()));
    }
}
