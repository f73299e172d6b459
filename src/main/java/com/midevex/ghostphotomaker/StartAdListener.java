package com.midevex.ghostphotomaker;

import com.midevex.ghostphotomakermxwa.R;
import com.google.android.gms.ads.AdListener;

/**
 * Ad callback for the start screen. When the ad closes, it requests the next ad and rebuilds the
 * start layout.
 */
final class StartAdListener extends AdListener {

    final StartActivity activity;

    StartAdListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public final void onAdClosed() {
        activity.requestAd();
        // Setting the layout replaces every view, so initViews must run again to rebind the
        // fields.
        activity.setContentView(R.layout.start);
        activity.initViews();
    }

}
