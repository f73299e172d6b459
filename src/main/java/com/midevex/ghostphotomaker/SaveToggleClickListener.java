package com.midevex.ghostphotomaker;

import android.view.View;

/**
 * Shows or hides the save screen's opacity slider. GONE, rather than INVISIBLE, frees its layout
 * space.
 */
final class SaveToggleClickListener implements View.OnClickListener {

    final SaveActivity activity;

    SaveToggleClickListener(SaveActivity saveActivity) {
        activity = saveActivity;
    }

    public final void onClick(View view) {
        if (activity.opacitySeekBar.getVisibility() == View.VISIBLE) {
            activity.opacitySeekBar.setVisibility(View.GONE);
        } else {
            activity.opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }
}
