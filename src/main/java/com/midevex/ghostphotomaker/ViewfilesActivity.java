/*
 * Shows saved pictures from a folder named after the app on external storage: one in a large
 * preview and all of them in a Gallery, with a share view that appears only when at least one
 * picture exists. Gallery item clicks and the share view go to separate listener classes given
 * this activity.
 */
package com.midevex.ghostphotomaker;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.midevex.ghostphotomakermxwa.R;

import java.io.File;

public class ViewfilesActivity extends Activity {

	private File imageDir;
	File[] imageFiles;
	int screenWidth, screenHeight, index;
	ImageView previewView, shareView;

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewfiles);
		previewView = (ImageView) findViewById(R.id.image1);
		shareView = (ImageView) findViewById(R.id.img2);
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.sharepress));
		drawable.addState(new int[] { android.R.attr.state_focused },
				getResources().getDrawable(R.drawable.sharepress));
		drawable.addState(new int[] {},
				getResources().getDrawable(R.drawable.share));
		shareView.setBackgroundDrawable(drawable);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
		// The path is the external storage root plus the app_name string, so changing that string
		// changes which folder is read.
		imageDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/"
				+ getResources().getString(R.string.app_name));
		// Hidden until a picture is found, so a missing or empty folder offers no share action.
		shareView.setVisibility(View.INVISIBLE);
		if (imageDir.exists()) {
			// listFiles gives null when the folder can't be listed; that counts as no pictures.
			imageFiles = imageDir.listFiles(new ViewfilesActivityJpgFilter(this));
			// reverse the order of the listed files
			File temp[] = imageFiles != null ? imageFiles : new File[0];
			imageFiles = new File[temp.length];
			// Example: temp [a, b, c] is copied as c, b, a; with i counting up as j counts down,
			// each slot is filled exactly once.
			for (int i = 0, j = temp.length - 1; j >= 0; i++, j--) {
				imageFiles[i] = temp[j];
			}
			// An existing but empty folder shows no toast; the share view just stays invisible.
			if (imageFiles.length > 0) {
				shareView.setVisibility(View.VISIBLE);
				// The first slot after reversal, the last file the listing returned, is the
				// initial preview.
				previewView.setImageURI(Uri.fromFile(imageFiles[0]));
				final Gallery ga = (Gallery) findViewById(R.id.gallery1);
				ga.setAdapter(new ViewfilesActivityAdapter(this,this));
				ga.setOnItemClickListener(new ViewfilesActivityItemClickListener(this));
				shareView.setOnClickListener(new PreviewClickListener(this));
			}
		} else {
			Toast.makeText(getBaseContext(), "There is no images.",
					Toast.LENGTH_LONG).show();
		}
	}
}
