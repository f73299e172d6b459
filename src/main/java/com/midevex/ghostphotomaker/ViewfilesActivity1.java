/*
 * Lists saved pictures from a folder named after the app on external storage in a GridView, or
 * shows an empty-state layout when there are none. onCreate sets up the views, the optional banner
 * and the folder path once, and onResume re-reads the folder on each return, so pictures added
 * meanwhile show up. Grid item clicks and the start button hand off to listener classes given this
 * activity.
 */
package com.midevex.ghostphotomaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.midevex.ghostphotomakermxwa.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

@SuppressLint("NewApi")
public class ViewfilesActivity1 extends Activity {

	private File imageDir;
	File[] imageFiles;
	int screenWidth, screenHeight, index;
	GridView gridView;
	static Uri fileUri;
	RelativeLayout emptyLayout;
	Button startButton;
	private NetworkChecker connectionChecker;
	/**
	 * Set once in onCreate from NetworkChecker; here it only decides whether a banner ad is added.
	 */
	private Boolean connected = false;

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.connectionChecker = new NetworkChecker(getApplicationContext());
		this.connected = connectionChecker.isConnectingToInternet();
		setContentView(R.layout.viewfiles1);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
		emptyLayout = (RelativeLayout) findViewById(R.id.testrl);
		gridView = (GridView) findViewById(R.id.grid);
		startButton = (Button) findViewById(R.id.btnstart1);
		startButton.setOnClickListener(new ViewfilesActivity1BackListener(this));

		// The banner is added only when a connection was seen; any exception is dropped, leaving
		// the screen without a banner.
		if (connected) {
			try {
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(StartActivity.bannerAdUnitId);
				FrameLayout layout = (FrameLayout) findViewById(R.id.bannerfiles);
				layout.addView(adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			} catch (Exception ex) {
			}

		}
		ViewGroup.LayoutParams startButtonParams = startButton
				.getLayoutParams();
		// Square start button a third of the screen width, e.g. 160 by 160 on a 480-pixel-wide
		// screen.
		startButtonParams.width = screenWidth / 3;
		startButtonParams.height = screenWidth / 3;
		// Pressed and focused states come before the empty state set because StateListDrawable
		// uses the first matching entry, and the empty set matches everything.
		StateListDrawable cameraButtonDrawable = new StateListDrawable();
		cameraButtonDrawable.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.camerapress));
		cameraButtonDrawable.addState(
				new int[] { android.R.attr.state_focused },
				getResources().getDrawable(R.drawable.camerapress));
		cameraButtonDrawable.addState(new int[] {}, getResources().getDrawable(
				R.drawable.camera));
		startButton.setBackgroundDrawable(cameraButtonDrawable);
		// Assigned here because onCreate always runs before onResume, which dereferences it.
		imageDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/"
				+ getResources().getString(R.string.app_name));
	}

	@Override
	protected void onResume() {
		if (imageDir.exists()) {
			imageFiles = imageDir.listFiles(new ViewfilesActivity1JpgFilter(
					this));
			// reverse the order of the listed files; a folder that can't be listed gives none
			File temp[] = imageFiles != null ? imageFiles : new File[0];
			imageFiles = new File[temp.length];
			for (int i = 0, j = temp.length - 1; j >= 0; i++, j--) {
				imageFiles[i] = temp[j];
			}
			// Each branch leaves exactly one of the grid and the empty layout visible.
			if (imageFiles.length > 0) {
				emptyLayout.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				// A new adapter is set on every resume so the grid reflects the freshly listed
				// files.
				gridView.setAdapter(new ViewfilesActivity1Adapter(this, this));
				gridView.setOnItemClickListener(new ViewfilesActivity1ItemClickListener(this));
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
			}

		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}
		super.onResume();
	}

}
