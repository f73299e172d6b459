package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.view.View;

/**
 * Button handler that opens the camera screen from the start screen. The start screen is not
 * finished, so it stays on the back stack.
 */
final class MainLaunchListener implements View.OnClickListener {

    final StartActivity activity;

    MainLaunchListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
    }
}
