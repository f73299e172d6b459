/*
 * Plain holder for one listed app: a Bitmap image, a display name and a URL string, each read and
 * written through its own getter and setter with no checks.
 */
package com.midevex.ghostphotomaker;

import android.graphics.Bitmap;

public final class AppInfo {
	
	private Bitmap image;

	public final Bitmap getImage() {
		return image;
	}
	
	public final void setImage(Bitmap image) {
		this.image = image;
	}
	
	private String appUrl;
	private String appName;

	public final String getAppName() {
		return appName;
	}

	public final String getAppUrl() {
		return appUrl;
	}

	public final void setAppName(String name) {
		appName = name;
	}

	public final void setAppUrl(String url) {
		appUrl = url;
	}

}
