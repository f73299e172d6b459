/*
 * Shows the two bitmaps stored in MainActivity's static fields, one over the other, with the first
 * one's alpha taken from MainActivity.opacity. Opacity, save, share and toggle actions are handled
 * by listener classes that receive this activity. saveimage copies whatever captureLayout
 * currently draws into a timestamped JPEG in an app-named folder on external storage, then asks
 * the media scanner to index it. sharedPreview is a static slot that ShareActivity reads.
 */
package com.midevex.ghostphotomaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.midevex.ghostphotomakermxwa.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveActivity extends Activity {

	VerticalSeekBar opacitySeekBar;
	Button saveButton,shareButton,opacityButton;
	/**
	 * The file written by the most recent saveimage call.
	 */
	File savedFile;
	RelativeLayout captureLayout;
	Boolean ready=true;
	ImageView firstImageView,secondImageView;
	static Bitmap sharedPreview;
	private File directory;
	private Boolean connected=false;
    private NetworkChecker networkChecker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		networkChecker = new NetworkChecker(getApplicationContext());
		connected=networkChecker.isConnectingToInternet();
		setContentView(R.layout.save);

		firstImageView =(ImageView)findViewById(R.id.saveimg1);
		secondImageView =(ImageView)findViewById(R.id.saveimg2);
		saveButton = (Button) findViewById(R.id.btnsave);
		shareButton = (Button) findViewById(R.id.btnshare);
		opacityButton = (Button) findViewById(R.id.btnopcty);
		captureLayout=(RelativeLayout)findViewById(R.id.rlsave);
		opacitySeekBar = (VerticalSeekBar) this.findViewById(R.id.verticalSeekbarsave);

		// The app-named folder is created up front so saveimage can write straight into it.
		directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+getResources().getString(R.string.app_name));
		if (!directory.exists())
		{
			directory.mkdirs();
		}
		
		DisplayMetrics metrics = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		ViewGroup.LayoutParams lop=opacitySeekBar.getLayoutParams();
		// The seek bar takes a quarter of the screen height and each button is a square a sixth of
		// the width, e.g. 1080 px wide gives 180 px.
		lop.height=height/4;
		ViewGroup.LayoutParams lnp=saveButton.getLayoutParams();
		 lnp.width=width/6;
		 lnp.height=width/6;
		 ViewGroup.LayoutParams lnp1=shareButton.getLayoutParams();
		 lnp1.width=width/6;
		 lnp1.height=width/6;
		 ViewGroup.LayoutParams lnp2=opacityButton.getLayoutParams();
		 lnp2.width=width/6;
		 lnp2.height=width/6;
		 
		StateListDrawable imgs = new StateListDrawable();
		imgs.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.savepress));
		imgs.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.savepress));
		imgs.addState(new int[] {}, getResources().getDrawable(R.drawable.save));
		saveButton.setBackgroundDrawable(imgs);
		 
		StateListDrawable imgs1 = new StateListDrawable();
		imgs1.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.opacitypress));
		imgs1.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.opacitypress));
		imgs1.addState(new int[] {}, getResources().getDrawable(R.drawable.opacity));
		opacityButton.setBackgroundDrawable(imgs1);
		
		StateListDrawable imgs2 = new StateListDrawable();
		imgs2.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.sharepress));
		imgs2.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.sharepress));
		imgs2.addState(new int[] {}, getResources().getDrawable(R.drawable.share));
		shareButton.setBackgroundDrawable(imgs2);
		 
		 if(connected)
		 {
			   
			  try
			  {
			  AdView adView2 = new AdView(this);
			  adView2.setAdSize(AdSize.BANNER);
			  adView2.setAdUnitId(StartActivity.bannerAdUnitId);
			  FrameLayout adContainer1 = (FrameLayout) findViewById(R.id.bannersave); 
			  adContainer1.addView(adView2);
			  AdRequest adRequest2 = new AdRequest.Builder().build();
			  adView2.loadAd(adRequest2);
			  }
			  catch(Exception e)
			  {
			  }	
		 }
		 opacitySeekBar.setOnSeekBarChangeListener(new SaveSeekBarListener(SaveActivity.this));
		 saveButton.setOnClickListener(new SaveShareClickListener(SaveActivity.this));
		 shareButton.setOnClickListener(new ShareSaveClickListener(SaveActivity.this));
		 opacityButton.setOnClickListener(new SaveToggleClickListener(SaveActivity.this));
		 
		 // Opacity sets both the first image's alpha and the seek bar's starting position, so the
		 // slider and the image agree when the screen opens.
		 firstImageView.setImageBitmap(MainActivity.firstBitmap);
		 firstImageView.setAlpha(MainActivity.opacity);
		 opacitySeekBar.setProgress(MainActivity.opacity);
		 secondImageView.setImageBitmap(MainActivity.secondBitmap);
	}

	/**
	 * Captures captureLayout as it is currently drawn, with both images at their current alpha.
	 */
	public void saveimage() 
	{
		captureLayout.setDrawingCacheEnabled(true);
		Bitmap screenBitmap = Bitmap.createBitmap(captureLayout.getDrawingCache());
		captureLayout.setDrawingCacheEnabled(false);
		// The name is the current time in milliseconds followed by the app name and ".jpg", so
		// successive saves normally get distinct names.
		savedFile = new File(directory.getAbsolutePath(),String.valueOf(System.currentTimeMillis()) + (getResources().getString(R.string.app_name) + ".jpg"));
		if (!savedFile.exists()) 
		{
			try
			{
				savedFile.createNewFile();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		try
		{
			FileOutputStream out = new FileOutputStream(savedFile);
			// Quality 100 is the highest JPEG quality setting.
			screenBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			Toast.makeText(getApplicationContext(), "Image saved successfully in " + getResources().getString(R.string.app_name)+" floder", Toast.LENGTH_LONG).show();
			// let the gallery pick up the new file
			Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			scanIntent.setData(Uri.fromFile(savedFile));
			sendBroadcast(scanIntent);
		} 
		catch (IOException e)
		{
			e.printStackTrace();
			// When creating the stream, compressing or closing fails, a toast is shown and the
			// scan broadcast is skipped.
			Toast.makeText(getApplicationContext(), "catchhhhh", Toast.LENGTH_LONG).show();
		}
	}
}
