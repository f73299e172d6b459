/*
 * Click handler for StartActivity that opens the market: details page for whatever package name is
 * running, so the link always follows the installed package id.
 */
package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page on the store.
 */
final class RateUsListener implements View.OnClickListener {

    final StartActivity activity;

    RateUsListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
