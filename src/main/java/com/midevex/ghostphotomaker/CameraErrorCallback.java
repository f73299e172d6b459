/*
 * Camera error callback tied to the camera screen; onError takes no action and leaves the
 * activity's state unchanged.
 */
package com.midevex.ghostphotomaker;

import android.hardware.Camera;

final class CameraErrorCallback implements Camera.ErrorCallback {

    final MainActivity activity;

    CameraErrorCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int error, Camera camera) {
    }
}
