/*
 * Click handler that opens the URL of the first AppInfo in StartActivity.appList with an
 * ACTION_VIEW intent; a null or empty list makes the click do nothing.
 */
package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FirstAppListener implements View.OnClickListener {

	final StartActivity activity;

	FirstAppListener(StartActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(View view) {
		if (StartActivity.appList != null && StartActivity.appList.size() > 0) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(StartActivity.appList.get(0).getAppUrl())));
		}
	}
}
