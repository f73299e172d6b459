package com.midevex.ghostphotomaker;

import android.widget.SeekBar;

final class SaveSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final SaveActivity activity;

    SaveSeekBarListener(SaveActivity saveActivity1) {
        activity = saveActivity1;
    }

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // Changes only the on-screen overlay alpha (0-255); MainActivity.opacity keeps its value.
        activity.firstImageView.setAlpha(i);
    }

    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
