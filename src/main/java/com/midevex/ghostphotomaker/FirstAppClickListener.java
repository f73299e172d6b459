package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of the fifth promoted app, list index 4.
 */
final class FirstAppClickListener implements View.OnClickListener {

    final AppsLoadTask task;

    FirstAppClickListener(AppsLoadTask loadTask) {
        task = loadTask;
    }

    @Override
    public void onClick(View v) {
        // The guard size > 4 is the minimum needed to read index 4.
        if ((StartActivity.appList != null) && StartActivity.appList.size() > 4) {
            task.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StartActivity.appList.get(4).getAppUrl())));
        }
    }
}
