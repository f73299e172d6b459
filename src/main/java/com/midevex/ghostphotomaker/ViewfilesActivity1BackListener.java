/*
 * Back button of the saved-images grid. It finishes the grid and opens a new camera screen.
 */
package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.view.View;

final class ViewfilesActivity1BackListener implements View.OnClickListener {

    final ViewfilesActivity1 activity;

    ViewfilesActivity1BackListener(ViewfilesActivity1 activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
        activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
    }
}
