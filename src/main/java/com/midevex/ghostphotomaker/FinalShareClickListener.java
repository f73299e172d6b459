/*
 * Share button for Finalview: it hands the static ViewfilesActivity1.fileUri to the shared chooser
 * helper, so that field must be set before the click.
 */
package com.midevex.ghostphotomaker;

import android.view.View;

final class FinalShareClickListener implements View.OnClickListener {

    final Finalview activity;

    FinalShareClickListener(Finalview finalview) {
        activity = finalview;
    }

    @Override
    public final void onClick(View view) {
        // The picture shown is the one last chosen in ViewfilesActivity1.
        ShareClickListener.share(activity, ViewfilesActivity1.fileUri);
    }
}
