/*
 * Background job that fills the shared promoted-apps list from a feed, then on the main thread
 * shows or hides the ad area and fills two app slots from entries 4 and 5.
 */
package com.midevex.ghostphotomaker;

import android.os.AsyncTask;
import android.view.View;

//ASYNC TASK TO DOWNLOAD APPS DATA
final class AppsLoadTask extends AsyncTask<String, Integer, Boolean> {

	final StartActivity activity;
	AppsLoadTask(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			AppsXmlParser parser = new AppsXmlParser();
			// The parser stores its results in StartActivity.appList instead of returning them.
			// The feed address comes from a system property, with a built-in fallback.
			parser.parseXmlData(System.getProperty("catalog.url", "https://catalog.example/apps.xml"));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Visibility depends only on the activity's connected flag, whether or not the feed
		// loaded.
		if (activity.connected) {
			activity.adLayoutMain.setVisibility(View.VISIBLE);
		} else {
			activity.adLayoutMain.setVisibility(View.INVISIBLE);
		}
		try {
			// Indexes 4 and 5 are the fifth and sixth entries, so six are required. A shorter or
			// null list leaves the slots untouched.
			if ((StartActivity.appList != null) && StartActivity.appList.size() >= 6) {
				activity.titleText1.setText(StartActivity.appList.get(4).getAppName());
				activity.titleText2.setText(StartActivity.appList.get(5).getAppName());
			}
			if ((StartActivity.appList != null) && StartActivity.appList.size() >= 6) {
				activity.appImage1.setImageBitmap(StartActivity.appList.get(4).getImage());
				activity.appImage2.setImageBitmap(StartActivity.appList.get(5).getImage());
			}
			// Links are attached only when connected. Any exception in these steps skips the steps
			// after it.
			if (activity.connected && (StartActivity.appList != null) && StartActivity.appList.size() >= 6) {
				activity.adLayout1.setOnClickListener(new FirstAppClickListener(this));
				activity.adLayout2.setOnClickListener(new SecondAppClickListener(this));
			}
		} catch (Exception e) {
		}
	}
}
