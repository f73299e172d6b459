package com.midevex.ghostphotomaker;

import android.view.View;

/**
 * Button that dismisses the exit dialog and then finishes the start screen.
 */
final class StartExitListener implements View.OnClickListener {

    final StartActivity activity;

    StartExitListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
