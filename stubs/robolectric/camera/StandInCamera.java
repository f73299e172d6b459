// Stand-in for the camera device under Robolectric: a shadow of android.hardware.Camera, registered
// for every run in robolectric.properties. It reports a back camera 0 and a front camera 1 with a
// small zoom range, hands out copies of its parameters and lets one client at a time open a
// camera, as a device does, and hands takePicture's jpeg callback a real JPEG frame, posted to the
// main thread as a device delivers it after the shot.
package camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class StandInCamera extends ShadowCamera {

    public static final int MAX_ZOOM = 3;

    private static final Set<Integer> inUse = new HashSet<>();

    @RealObject private Camera realCamera;
    private int cameraId;

    @Implementation
    protected static Camera open(int cameraId) {
        if (!inUse.add(cameraId)) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        Camera camera = ShadowCamera.open(cameraId);
        ((StandInCamera) Shadow.extract(camera)).cameraId = cameraId;
        return camera;
    }

    @Override
    @Implementation
    protected void release() {
        super.release();
        inUse.remove(cameraId);
    }

    @Resetter
    public static void reset() {
        inUse.clear();
    }

    @Implementation
    protected static int getNumberOfCameras() {
        return 2;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        if (cameraId < 0 || cameraId > 1) {
            throw new RuntimeException("Unknown camera ID");
        }
        info.facing = cameraId == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Fixed angles, whereas a device reports how its own sensor is mounted.
        info.orientation = cameraId == 0 ? 90 : 270;
    }

    @Override
    @Implementation
    protected Camera.Parameters getParameters() {
        Camera.Parameters parameters = super.getParameters();
        if (parameters.get("max-zoom") == null) {
            parameters.set("zoom-supported", "true");
            parameters.set("max-zoom", MAX_ZOOM);
            parameters.set("zoom", 0);
        }
        // As on a device, a copy: changes to it take effect only through setParameters.
        return Camera.getParametersCopy(parameters);
    }

    /** The frame is plain: blue from the back camera, orange from the front one. */
    @Override
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
            final Camera.PictureCallback jpeg) {
        // shutter and raw are never called, whereas a device calls the shutter callback at capture
        // and the raw one when raw data is ready; the frame is always 80 by 60 whatever picture
        // size the parameters ask for.
        Bitmap frame = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        frame.eraseColor(cameraId == 0 ? Color.BLUE : Color.rgb(255, 140, 0));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        final byte[] data = out.toByteArray();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                jpeg.onPictureTaken(data, realCamera);
            }
        });
    }
}
