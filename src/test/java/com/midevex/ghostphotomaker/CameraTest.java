/*
 * Robolectric tests of the camera screen MainActivity. cameraScreen builds the activity and calls
 * surfaceCreated by hand. The tests then press buttons and read state through the activity's
 * fields, the ShadowCamera of its camera and ShadowCamera's static last-opened id. State outlives
 * a single test: StandInCamera is reset before each one, and MainActivity.firstBitmap,
 * secondBitmap and opacity are static fields. The last two tests call MainActivity.flip and
 * VerticalSeekBar directly, without the screen.
 */
package com.midevex.ghostphotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import camera.StandInCamera;
import com.midevex.ghostphotomakermxwa.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /** Robolectric resets no custom shadow between tests, so cameras left open are freed here. */
    @Before
    public void freeCameras() {
        // Runs before every test, so a camera still open from an earlier test cannot make this
        // test's open fail.
        StandInCamera.reset();
    }

    /** Android's part: the preview surface comes up. */
    private static MainActivity cameraScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Called with the view's own holder; this is the call the tests rely on to open camera 0
        // and start the preview.
        main.surfaceCreated(((SurfaceView) main.findViewById(R.id.surfaceView)).getHolder());
        return main;
    }

    private static ShadowCamera device(MainActivity main) {
        // Returns the shadow attached to main.camera, which exposes preview state and display
        // orientation that Camera has no getters for.
        return Shadow.extract(main.camera);
    }

    /** Camera 0 on the surface's creation; flip, torch and zoom. */
    @Test
    public void cameraOpensFlipsLightsAndZooms() {
        MainActivity main = cameraScreen();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(device(main).isPreviewing());
        View flip = main.findViewById(R.id.flipCamera);
        assertEquals(View.VISIBLE, flip.getVisibility());
        // Each flip click reopens the camera with the other id, going 0 to 1 and back to 0, and
        // frontFacing follows the new id.
        flip.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1, main.frontFacing);
        flip.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        // The flash button toggles between torch and off.
        main.findViewById(R.id.flash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, main.camera.getParameters().getFlashMode());
        main.findViewById(R.id.flash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, main.camera.getParameters().getFlashMode());

        // The loop makes MAX_ZOOM + 1 clicks, one more than needed, to show that zoom stops at
        // MAX_ZOOM. The zoom-out loop below shows the same stop at 0.
        for (int i = 0; i <= StandInCamera.MAX_ZOOM; i++) {
            main.findViewById(R.id.btnzin).performClick();
        }
        assertEquals(StandInCamera.MAX_ZOOM, main.camera.getParameters().getZoom());
        for (int i = 0; i <= StandInCamera.MAX_ZOOM; i++) {
            main.findViewById(R.id.btnzout).performClick();
        }
        assertEquals(0, main.camera.getParameters().getZoom());
        // displayRotation is also written into the camera parameters under the key "rotation".
        assertEquals(main.displayRotation, main.camera.getParameters().getInt("rotation"));
    }

    /** The first shot shows over the preview at the opacity; the second opens the save screen. */
    @Test
    public void twoShotsOpenTheSaveScreen() {
        MainActivity main = cameraScreen();
        View capture = main.findViewById(R.id.captureImage);
        capture.performClick();
        // Idling runs whatever the capture queued on the main looper, before the assertions read
        // its result.
        ShadowLooper.idleMainLooper();
        assertEquals(60, MainActivity.firstBitmap.getWidth());
        // The overlay of the first shot takes its alpha from the static opacity.
        assertEquals(MainActivity.opacity, main.firstImageView.getImageAlpha());
        assertEquals(View.VISIBLE, main.zoomSeekBar.getVisibility());
        assertTrue(device(main).isPreviewing());
        // After the first shot, zoomSeekBar drives the overlay: setting it to 200 moves both the
        // image alpha and the static opacity to 200.
        main.zoomSeekBar.setProgress(200);
        assertEquals(200, main.firstImageView.getImageAlpha());
        assertEquals(200, MainActivity.opacity);

        capture.performClick();
        ShadowLooper.idleMainLooper();
        // The second capture fills secondBitmap, finishes this screen and starts SaveActivity,
        // which the save tests seed with these same statics.
        assertNotNull(MainActivity.secondBitmap);
        assertTrue(main.isFinishing());
        assertEquals(SaveActivity.class.getName(), Screens.nextScreen(main));
    }

    /** A camera held elsewhere shows the error; OK retries camera 0. */
    @Test
    public void aCameraInUseShowsTheErrorAndOkRetries() {
        // Holding camera 0 makes the screen's own open fail, so main.camera stays null and the
        // "Camera info" dialog is shown.
        Camera held = Camera.open(0);
        MainActivity main = cameraScreen();
        assertNull(main.camera);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Camera info", shadowOf(dialog).getTitle().toString());

        // The camera is released before OK is pressed so that the retry succeeds. OK is the
        // dialog's negative button.
        held.release();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNotNull(main.camera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    /** Leaving the screen frees the camera; coming back opens it again. */
    @Test
    public void leavingTheScreenFreesTheCamera() {
        MainActivity main = cameraScreen();
        SurfaceHolder holder = ((SurfaceView) main.findViewById(R.id.surfaceView)).getHolder();
        // surfaceDestroyed must release the camera: the open-and-release on the next line would
        // fail if the screen still held camera 0.
        main.surfaceDestroyed(holder);
        Camera.open(0).release();
        // Recreating the surface reopens the camera and restarts the preview.
        main.surfaceCreated(holder);
        assertTrue(device(main).isPreviewing());
    }

    /** The preview turns by the sensor less the display for a back camera, mirrored for a front one. */
    @Test
    public void previewRotationFollowsTheDisplayAndTheFacing() {
        MainActivity main = cameraScreen();
        // The expected values fit a back sensor at 90 and a front sensor at 270. At ROTATION_90
        // the back camera gives (90 - 90 + 360) % 360 = 0. At ROTATION_180 the front camera gives
        // (270 + 180) % 360 = 90, which mirrors to (360 - 90) % 360 = 270.
        shadowOf(main.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // openCamera returns true on success and recomputes displayRotation from the display's
        // current rotation.
        assertTrue(main.openCamera(0));
        assertEquals(0, main.displayRotation);
        assertEquals(0, device(main).getDisplayOrientation());
        shadowOf(main.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_180);
        assertTrue(main.openCamera(1));
        assertEquals(270, main.displayRotation);
        assertEquals(270, device(main).getDisplayOrientation());
        assertEquals(270, main.camera.getParameters().getInt("rotation"));
        assertTrue(main.openCamera(0));
        // Back camera at ROTATION_180: (90 - 180 + 360) % 360 = 270, the same figure the front
        // camera reached by mirroring.
        assertEquals(270, main.displayRotation);
    }

    @Test
    public void flipMirrorsByType() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        // A red pixel at (0,0) of a 2×2 bitmap: type 1 moves it to (0,1), a vertical flip, and
        // type 2 moves it to (1,0), a horizontal one. Any other type returns null.
        assertEquals(Color.RED, MainActivity.flip(bitmap, 1).getPixel(0, 1));
        assertEquals(Color.RED, MainActivity.flip(bitmap, 2).getPixel(1, 0));
        assertNull(MainActivity.flip(bitmap, 3));
    }

    @Test
    public void verticalSeekBarTurnsTouchAndMeasure() {
        VerticalSeekBar bar = new VerticalSeekBar(RuntimeEnvironment.getApplication());
        bar.setMax(255);
        SeekBar plain = new SeekBar(RuntimeEnvironment.getApplication());
        // MeasureSpec 0 is UNSPECIFIED, so both bars measure at their natural size and the swapped
        // dimensions can be compared.
        plain.measure(0, 0);
        bar.measure(0, 0);
        assertEquals(plain.getMeasuredWidth(), bar.getMeasuredHeight());
        assertEquals(plain.getMeasuredHeight(), bar.getMeasuredWidth());
        bar.layout(0, 0, 40, 400);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 100, 0));
        // Touch y maps inversely to progress. With height 400, max 255 and y = 100: 255 - 25500 /
        // 400 = 255 - 63 = 192, using integer division.
        assertEquals(255 - 255 * 100 / 400, bar.getProgress());
    }
}
