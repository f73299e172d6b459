package com.midevex.ghostphotomaker;

import android.content.DialogInterface;

/**
 * Retry button of the camera error dialog. It always reopens camera id 0, whichever camera failed.
 */
final class RetryDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    RetryDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // If the retry fails, the error is shown again, so the user can keep retrying.
        if(!activity.openCamera(0)){
        	activity.showCameraError();
        }
        dialog.cancel();
    }
}
