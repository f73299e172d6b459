package com.midevex.ghostphotomaker;

import com.midevex.ghostphotomakermxwa.R;

final class AdCheckRunnable implements Runnable {

	final AdCheckTimerTask task;
	AdCheckRunnable(AdCheckTimerTask timerTask) {
		task = timerTask;
	}

	@Override
	public final void run() {
		// Shows the interstitial once it is loaded and stops polling. Otherwise, on tick 10 it
		// gives up and shows the start layout.
		if(task.activity.interstitialAd.isLoaded()){
			task.activity.interstitialAd.show();
			if(task.activity.timer != null){
				task.activity.timer.cancel();
				task.activity.timer = null;
				task.activity.progressDialog.dismiss();
			}
		} else {
			// At least 10, as the timer thread may count again before this runs; once polling
			// has stopped, a tick still queued does nothing.
			if(task.activity.tickCount >= 10 && task.activity.timer != null){
				task.activity.timer.cancel();
				task.activity.timer = null;
				task.activity.progressDialog.dismiss();
				task.activity.setContentView(R.layout.start);
				task.activity.initViews();
				// Reset so a later timer can count to 10 again.
				task.activity.tickCount = 0;
			}
		}
	}
}
