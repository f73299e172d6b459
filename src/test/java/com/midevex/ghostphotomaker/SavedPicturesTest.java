/*
 * Tests the two screens that list saved pictures, the grid ViewfilesActivity1 and the gallery
 * ViewfilesActivity, plus Finalview, which shows one picture. pictures writes small solid JPEGs
 * into Screens.pictureFolder(), each a distinct colour so that assertShows can tell them apart by
 * one pixel. newestFirst rebuilds the order the screens must use: names ending in lower-case .jpg,
 * in File.list order, reversed. The grid hands a picture to Finalview through the static
 * ViewfilesActivity1.fileUri, and delete is confirmed through an AlertDialog answered by
 * answerDelete.
 */
package com.midevex.ghostphotomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import com.midevex.ghostphotomakermxwa.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedPicturesTest {

    /** Saves plain pictures in the app's folder, each its own colour, and returns them. */
    private static File[] pictures(String... names) throws IOException {
        Screens.pictureFolder().mkdirs();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            // File i gets rgb(80·i, 0, 255 - 80·i): i = 0 is pure blue, i = 1 is (80,0,175) and i
            // = 2 is (160,0,95), so each picture differs at every pixel.
            bitmap.eraseColor(Color.rgb(80 * i, 0, 255 - 80 * i));
            files[i] = new File(Screens.pictureFolder(), names[i]);
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        return files;
    }

    /** The .jpg files in listing order, reversed, as the screens should show them. */
    private static File[] newestFirst() {
        // The filter is case-sensitive, so .JPG and .png names are left out. The expected order
        // comes from the listing itself, because File.list promises no order.
        String[] names = Screens.pictureFolder().list((dir, name) -> name.endsWith(".jpg"));
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            // Index names.length - 1 - i reverses the order: a listing of 1, 2, 3 gives files 3,
            // 2, 1.
            files[names.length - 1 - i] = new File(Screens.pictureFolder(), names[i]);
        }
        return files;
    }

    private static void assertShows(ImageView view, File picture) {
        // Pixel (4,4) lies inside the 8×8 picture. The expected value is a fresh decode of the
        // same file, so JPEG error affects both sides alike.
        int shown = ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(4, 4);
        assertEquals(BitmapFactory.decodeFile(picture.getPath()).getPixel(4, 4), shown);
    }

    @Test
    public void gridListsJpgsInReverseListingOrderAndOpensOne() throws IOException {
        // Five files are written but only three match; 4.JPG and 5.png are skipped, hence an
        // adapter count of 3.
        pictures("1.jpg", "2.jpg", "3.jpg", "4.JPG", "5.png");
        ViewfilesActivity1 grid = Robolectric.buildActivity(ViewfilesActivity1.class).setup().get();
        assertArrayEquals(newestFirst(), grid.imageFiles);
        GridView view = grid.findViewById(R.id.grid);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, grid.emptyLayout.getVisibility());
        assertEquals(3, view.getAdapter().getCount());

        // Tapping position 1 sets the static fileUri to imageFiles[1] and starts Finalview.
        view.performItemClick(null, 1, 1);
        assertEquals(Uri.fromFile(grid.imageFiles[1]), ViewfilesActivity1.fileUri);
        assertEquals(Finalview.class.getName(), Screens.nextScreen(grid));
        // btnstart1 starts MainActivity and finishes the grid.
        grid.findViewById(R.id.btnstart1).performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(grid));
        assertTrue(grid.isFinishing());
    }

    /** No folder, then a folder with no .jpg, shows the empty layout. */
    @Test
    public void gridWithoutPicturesShowsTheEmptyLayout() throws IOException {
        // Round 0 runs with no folder at all; round 1 runs after pictures has created the folder
        // holding only a .png.
        for (int round = 0; round < 2; round++) {
            ViewfilesActivity1 grid = Robolectric.buildActivity(ViewfilesActivity1.class).setup().get();
            assertEquals(View.VISIBLE, grid.emptyLayout.getVisibility());
            assertEquals(View.GONE, grid.findViewById(R.id.grid).getVisibility());
            pictures("a.png");
        }
    }

    /** A folder that can't be listed (here a file in its place) holds no pictures. */
    @Test
    public void screensOpenWhenTheFolderCannotBeListed() throws IOException {
        // A plain file at the folder's path makes File.list return null, and both screens must
        // then show no pictures.
        Screens.pictureFolder().getParentFile().mkdirs();
        assertTrue(Screens.pictureFolder().createNewFile());
        ViewfilesActivity1 grid = Robolectric.buildActivity(ViewfilesActivity1.class).setup().get();
        assertEquals(View.VISIBLE, grid.emptyLayout.getVisibility());
        ViewfilesActivity gallery = Robolectric.buildActivity(ViewfilesActivity.class).setup().get();
        // With nothing to share, the gallery hides its share view as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, gallery.shareView.getVisibility());
    }

    /** Yes deletes and closes, No keeps the picture; share hands it on. */
    @Test
    public void finalviewDeletesOnYesKeepsOnNoAndShares() throws IOException {
        File picture = pictures("1.jpg")[0];
        // Finalview takes the static fileUri when it is built, so the field is set first.
        ViewfilesActivity1.fileUri = Uri.fromFile(picture);
        Finalview view = Robolectric.buildActivity(Finalview.class).setup().get();
        assertNotNull(((ImageView) view.findViewById(R.id.selimg)).getDrawable());
        view.findViewById(R.id.btnfshare).performClick();
        assertEquals(ViewfilesActivity1.fileUri, Screens.sharedPicture(view));

        // No leaves both the file and the screen in place; Yes deletes the file, shows a toast and
        // finishes.
        answerDelete(view, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(picture.exists());
        assertFalse(view.isFinishing());
        answerDelete(view, DialogInterface.BUTTON_POSITIVE);
        assertFalse(picture.exists());
        assertEquals("File Successfully Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(view.isFinishing());
    }

    /** A delete that fails says so and keeps the screen open. */
    @Test
    public void finalviewReportsAFailedDelete() {
        // The URI names a file that does not exist, so the delete must fail.
        ViewfilesActivity1.fileUri = Uri.fromFile(new File(Screens.pictureFolder(), "gone.jpg"));
        Finalview view = Robolectric.buildActivity(Finalview.class).setup().get();
        answerDelete(view, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Error occur while delete", ShadowToast.getTextOfLatestToast());
        assertFalse(view.isFinishing());
    }

    private static void answerDelete(Finalview view, int button) {
        // Opens the delete confirmation and presses the given button. Idling lets the dismissal
        // and the button's handling finish before the check that the dialog has closed.
        view.findViewById(R.id.btndel).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void galleryPreviewsTheTappedPictureAndTheShareViewSharesIt() throws IOException {
        pictures("1.jpg", "2.jpg", "3.jpg");
        ViewfilesActivity gallery = Robolectric.buildActivity(ViewfilesActivity.class).setup().get();
        File[] files = newestFirst();
        assertArrayEquals(files, gallery.imageFiles);
        assertEquals(View.VISIBLE, gallery.shareView.getVisibility());
        Gallery strip = gallery.findViewById(R.id.gallery1);
        assertEquals(3, strip.getAdapter().getCount());

        ImageView preview = gallery.findViewById(R.id.image1);
        // The preview starts on the newest file, files[0]. Tapping position 2 switches it to
        // files[2], and shareView then shares that file.
        assertShows(preview, files[0]);
        strip.performItemClick(null, 2, 2);
        assertShows(preview, files[2]);
        gallery.shareView.performClick();
        assertEquals(Uri.fromFile(files[2]), Screens.sharedPicture(gallery));
    }

    /** With no folder there is nothing to show. */
    @Test
    public void galleryWithoutAFolderSaysSo() {
        // No folder exists, so the gallery only shows the toast.
        Robolectric.buildActivity(ViewfilesActivity.class).setup();
        assertEquals("There is no images.", ShadowToast.getTextOfLatestToast());
    }
}
