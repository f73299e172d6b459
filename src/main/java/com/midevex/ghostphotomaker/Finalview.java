/*
 * Shows the image at ViewfilesActivity1.fileUri with square delete and share buttons sized from
 * the screen width. It adds a banner ad only when a network check made at creation reports a
 * connection. Button clicks go to DeleteClickListener and FinalShareClickListener, and each is
 * given this activity.
 */
package com.midevex.ghostphotomaker;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.midevex.ghostphotomakermxwa.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Finalview extends Activity {
	/**
	 * Ad unit for this screen's banner; the other screens read StartActivity.bannerAdUnitId
	 * instead.
	 */
	public String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private Boolean connected = false;
	private NetworkChecker networkChecker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		networkChecker = new NetworkChecker(getApplicationContext());
		// Connectivity is checked once here; the ad decision below uses this value and does not
		// change if the network comes back later.
		connected=networkChecker.isConnectingToInternet();
		setContentView(R.layout.finalview);
		ImageView imgview=(ImageView) findViewById(R.id.selimg);
		// The URI is read from a static field on ViewfilesActivity1 rather than from the launching
		// intent, so that field must hold the image to show before this screen opens.
		imgview.setImageURI(ViewfilesActivity1.fileUri);
		Button del=(Button) findViewById(R.id.btndel);
		Button share=(Button) findViewById(R.id.btnfshare);
		DisplayMetrics metrics = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		ViewGroup.LayoutParams lnp=del.getLayoutParams();
		// Both buttons become squares a sixth of the screen width, e.g. 1080 px wide gives 180 x
		// 180 px; the params are edited in place before the first layout.
		lnp.width=width/6;
		lnp.height=width/6;
		ViewGroup.LayoutParams lnp1=share.getLayoutParams();
		lnp1.width=width/6;
		lnp1.height=width/6;
		// Pressed and focused both map to the highlighted image; the empty state set matches any
		// state, so it must be added last or it would shadow the other two.
		StateListDrawable imgs = new StateListDrawable();
		imgs.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.deletepress));
		imgs.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.deletepress));
		imgs.addState(new int[] {}, getResources().getDrawable(R.drawable.delete));
		del.setBackgroundDrawable(imgs);
		
		StateListDrawable imgs1 = new StateListDrawable();
		imgs1.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.sharepress));
		imgs1.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.sharepress));
		imgs1.addState(new int[] {}, getResources().getDrawable(R.drawable.share));
		share.setBackgroundDrawable(imgs1);
		
		if(connected)
		{
			
			// Any exception while building or loading the ad is swallowed, so the screen still
			// opens without a banner.
			try
			{
			AdView adView1 = new AdView(this);
			adView1.setAdSize(AdSize.BANNER);
			adView1.setAdUnitId(adUnitId);
			FrameLayout adContainer = (FrameLayout) findViewById(R.id.bannerfinal); 
			adContainer.addView(adView1);
			AdRequest adRequest1 = new AdRequest.Builder().build();
			adView1.loadAd(adRequest1);
			}
			catch(Exception e)
			{
			}	
		}
		del.setOnClickListener(new DeleteClickListener(Finalview.this));
		share.setOnClickListener(new FinalShareClickListener(Finalview.this));
	}

}
