package com.midevex.ghostphotomaker;

import android.widget.SeekBar;

/**
 * Opacity slider on the camera screen. It updates the overlay live and remembers the value for
 * later shots.
 */
final class MainSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final MainActivity activity;

    MainSeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // The value is stored statically so that the first capture applies the same alpha to its
        // overlay.
        MainActivity.opacity = progress;
        activity.firstImageView.setAlpha(progress);
    }
}
