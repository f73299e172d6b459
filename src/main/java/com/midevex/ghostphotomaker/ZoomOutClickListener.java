package com.midevex.ghostphotomaker;

import android.view.View;

/**
 * Zoom-out button. It lowers the zoom one step at a time and stops at 0.
 */
final class ZoomOutClickListener implements View.OnClickListener {

    final MainActivity activity;

    ZoomOutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The level never goes below 0; the updated parameters are pushed to the open camera.
        if (activity.zoomLevel > 0) {
            activity.zoomLevel--;
            activity.cameraParameters.setZoom(activity.zoomLevel);
            activity.camera.setParameters(activity.cameraParameters);
        }
    }
}
