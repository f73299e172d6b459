/*
 * Click handler that opens the URL of the third AppInfo in StartActivity.appList with an
 * ACTION_VIEW intent; a null list or one with fewer than three entries does nothing.
 */
package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ThirdAppListener implements View.OnClickListener {

	final StartActivity activity;

	ThirdAppListener(StartActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(View view) {

		if (StartActivity.appList != null && StartActivity.appList.size() >= 3) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(StartActivity.appList.get(2).getAppUrl())));
		}
	}
}
