package com.midevex.ghostphotomaker;

import android.content.Intent;

/**
 * Delayed step on the splash screen. It opens the start screen, then finishes the splash so that
 * Back cannot return to it.
 */
final class SplashNavigationTask implements Runnable {

    final SplashScreen activity;

    SplashNavigationTask(SplashScreen splashScreen) {
        activity = splashScreen;
    }

    @Override
    public final void run() {
        Intent i = new Intent(activity, StartActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
