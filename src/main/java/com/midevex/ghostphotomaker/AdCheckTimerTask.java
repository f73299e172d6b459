/*
 * Timer tick run on the timer thread: it counts one more ad poll, then posts the actual check to
 * the main thread.
 */
package com.midevex.ghostphotomaker;

import java.util.TimerTask;

final class AdCheckTimerTask extends TimerTask {

    final StartActivity activity;

    AdCheckTimerTask(StartActivity startActivity) {
        activity = startActivity;
    }

    public final void run() {
        activity.tickCount++;
        // The check touches views, so it must run through the activity's handler; the runnable
        // gives up once the tick count reaches 10.
        activity.handler.post(new AdCheckRunnable(this));
    }
}
