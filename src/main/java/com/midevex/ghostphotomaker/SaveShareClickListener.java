package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

final class SaveShareClickListener implements View.OnClickListener {

    final SaveActivity activity;

    SaveShareClickListener(SaveActivity saveActivity) {
        activity = saveActivity;
    }

    /**
     * The drawing cache must be enabled before it is read and disabled afterwards. The snapshot
     * goes into the static sharedPreview, the image is saved, and then the share screen opens.
     */
    public final void onClick(View view) {
        activity.captureLayout.setDrawingCacheEnabled(true);
        SaveActivity.sharedPreview = Bitmap.createBitmap(activity.captureLayout.getDrawingCache());
        activity.captureLayout.setDrawingCacheEnabled(false);
        activity.saveimage();
        Intent intent = new Intent(activity, ShareActivity.class);
        activity.startActivity(intent);
    }
}
