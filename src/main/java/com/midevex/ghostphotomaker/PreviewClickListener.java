/*
 * Share handler for ViewfilesActivity that builds a file URI from imageFiles at the activity's
 * current index. index must lie inside the array, or the click throws
 * ArrayIndexOutOfBoundsException.
 */
package com.midevex.ghostphotomaker;

import android.net.Uri;
import android.view.View;

final class PreviewClickListener implements View.OnClickListener {

    final ViewfilesActivity activity;

    PreviewClickListener(ViewfilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Shares the file in the large preview, the one last tapped in the gallery.
        ShareClickListener.share(activity, Uri.fromFile(activity.imageFiles[activity.index]));
    }
}
