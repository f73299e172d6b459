/*
 * Share button of SaveActivity: the chooser's URI comes from the activity's savedFile field, which
 * saveimage sets, so the file shared is the one that call has just written.
 */
package com.midevex.ghostphotomaker;

import android.net.Uri;
import android.view.View;

final class ShareSaveClickListener implements View.OnClickListener {

    final SaveActivity activity;

    ShareSaveClickListener(SaveActivity saveActivity) {
        activity = saveActivity;
    }

    public final void onClick(View view) {
        // Saved first, as the save button does, so the chooser gets the file just written.
        activity.saveimage();
        ShareClickListener.share(activity, Uri.fromFile(activity.savedFile));
    }
}
