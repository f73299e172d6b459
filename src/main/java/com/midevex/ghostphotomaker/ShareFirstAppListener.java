package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Share-screen link to the seventh promoted app. It needs at least seven entries to read index 6;
 * otherwise it does nothing.
 */
final class ShareFirstAppListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareFirstAppListener(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    public final void onClick(View view) {
        if ((StartActivity.appList != null) && StartActivity.appList.size() >= 7) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StartActivity.appList.get(6).getAppUrl())));
        }
    }
}
