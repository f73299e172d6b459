/*
 * Zoom-in button. It raises the camera zoom by one step, up to the maximum reported by the
 * parameters.
 */
package com.midevex.ghostphotomaker;

import android.view.View;

final class ZoomInClickListener implements View.OnClickListener {

    final MainActivity activity;

    ZoomInClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int max = activity.cameraParameters.getMaxZoom();
        // Reaching the maximum makes further clicks do nothing; the parameters must be applied to
        // the camera to take effect.
        if (activity.zoomLevel < max) {
            activity.zoomLevel++;
            activity.cameraParameters.setZoom(activity.zoomLevel);
            activity.camera.setParameters(activity.cameraParameters);
        }
    }
}
