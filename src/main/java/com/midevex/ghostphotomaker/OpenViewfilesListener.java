/*
 * Click handler that starts ViewfilesActivity1 through an explicit intent built on the application
 * context of the given StartActivity.
 */
package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.view.View;

final class OpenViewfilesListener implements View.OnClickListener {

	final StartActivity activity;

	OpenViewfilesListener(final StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity.getApplicationContext(),
				ViewfilesActivity1.class));
	}

}
