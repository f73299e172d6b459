package com.midevex.ghostphotomaker;

import android.view.View;

/**
 * Button that dismisses the exit dialog and keeps the start screen open.
 */
final class StartDismissListener implements View.OnClickListener {

    final StartActivity activity;

    StartDismissListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
