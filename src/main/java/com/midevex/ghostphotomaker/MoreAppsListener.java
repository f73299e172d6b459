/*
 * Click handler for StartActivity that fires an ACTION_VIEW intent with a market: search URI. If
 * no installed app handles that scheme, startActivity throws ActivityNotFoundException, which is
 * not caught here.
 */
package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the publisher's listing on the store.
 */
final class MoreAppsListener implements View.OnClickListener {

    final StartActivity activity;

    MoreAppsListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:midevex")));
    }
}
