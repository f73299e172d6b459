package com.midevex.ghostphotomaker;

import android.widget.SeekBar;

/**
 * Opacity slider on the save screen. It changes only this view's alpha and leaves the camera
 * screen's stored opacity alone.
 */
final class SaveSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final SaveActivity activity;

    SaveSeekBarListener(SaveActivity saveActivity) {
        activity = saveActivity;
    }

    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        activity.firstImageView.setAlpha(progress);
    }

    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
