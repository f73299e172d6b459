package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of the sixth promoted app, list index 5.
 */
final class SecondAppClickListener implements View.OnClickListener {

    final AppsLoadTask task;

    SecondAppClickListener(AppsLoadTask loadTask) {
        task = loadTask;
    }

    @Override
    public void onClick(View v) {
        // The guard requires six entries, which matches the check made when this listener was
        // attached.
        if ((StartActivity.appList != null) && StartActivity.appList.size() >= 6) {
            task.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StartActivity.appList.get(5).getAppUrl())));
        }
    }
}
