/*
 * Click handler that opens the URL of the second AppInfo in StartActivity.appList with an
 * ACTION_VIEW intent; a null list or one with fewer than two entries does nothing.
 */
package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SecondAppListener implements View.OnClickListener {

	final StartActivity activity;

	SecondAppListener(StartActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(View view) {
		if (StartActivity.appList != null && StartActivity.appList.size() >= 2) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(StartActivity.appList.get(1).getAppUrl())));
		}
	}
}
