/*
 * Shows the saved preview and a share button, both sized from the screen width, and always tries
 * to add a banner. It fills two promotion slots from entries 6 and 7 of StartActivity.appList when
 * that list has at least eight items. The promotion row is visible only while connected, and its
 * click listeners are attached only when connected and the list is long enough.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midevex.ghostphotomakermxwa.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows SaveActivity.sharedPreview with a share button and two promoted app entries taken from
 * StartActivity.appList.
 */
public class ShareActivity extends Activity {

	TextView firstAppName,secondAppName;
	Button shareButton;
	ImageView sharedImageView,firstAppIcon,secondAppIcon;
	/**
	 * Public statics overwritten each time this screen is created, holding the last measured
	 * display size.
	 */
	public static int screenWidth,screenHeight;
	LinearLayout firstAdLayout,secondAdLayout,adLayout;
	private NetworkChecker networkChecker;
	private Boolean connected=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		networkChecker = new NetworkChecker(getApplicationContext());
		connected=networkChecker.isConnectingToInternet();
		setContentView(R.layout.share);

		firstAppName = (TextView)findViewById(R.id.txt3);
		secondAppName = (TextView)findViewById(R.id.txt4);
		shareButton = (Button)findViewById(R.id.btnshare);
		firstAdLayout=(LinearLayout)findViewById(R.id.linad3);
		secondAdLayout=(LinearLayout)findViewById(R.id.linad4);
		adLayout=(LinearLayout)findViewById(R.id.linaddshare);
		sharedImageView = (ImageView)findViewById(R.id.saveimg);

		        DisplayMetrics metrics = new DisplayMetrics();  
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				screenWidth = metrics.widthPixels;
				screenHeight = metrics.heightPixels;		

				firstAppIcon = (ImageView)findViewById(R.id.shapp3);
				ViewGroup.LayoutParams lnp=firstAppIcon.getLayoutParams();
				// The icons are a sixth of the width, the share button a quarter and the preview
				// half, e.g. 720 px wide gives 120, 180 and 360 px squares.
				lnp.width=screenWidth/6;
				lnp.height=screenWidth/6;
				secondAppIcon = (ImageView)findViewById(R.id.shapp4);
				ViewGroup.LayoutParams lnp1=secondAppIcon.getLayoutParams();
				lnp1.width=screenWidth/6;
				lnp1.height=screenWidth/6;
				ViewGroup.LayoutParams lnp2=shareButton.getLayoutParams();
				lnp2.width=screenWidth/4;
				lnp2.height=screenWidth/4;
				
				ViewGroup.LayoutParams lnp3=sharedImageView.getLayoutParams();
				lnp3.width=screenWidth/2;
				lnp3.height=screenWidth/2;
				
				StateListDrawable imgs2 = new StateListDrawable();
				imgs2.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.share));
				imgs2.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.share));
				imgs2.addState(new int[] {}, getResources().getDrawable(R.drawable.sharepress));
				shareButton.setBackgroundDrawable(imgs2);
				
				
				// The banner is requested here without checking connected; exceptions while
				// building it are swallowed.
				try
				{
				AdView adView1 = new AdView(this);
				adView1.setAdSize(AdSize.BANNER);
				adView1.setAdUnitId(StartActivity.bannerAdUnitId);
				FrameLayout adContainer = (FrameLayout) findViewById(R.id.bannershare); 
				adContainer.addView(adView1);
				AdRequest adRequest1 = new AdRequest.Builder().build();
				adView1.loadAd(adRequest1);
				}
				catch(Exception e)
				{
				}
				sharedImageView.setImageBitmap(SaveActivity.sharedPreview);		
		       	shareButton.setOnClickListener(new ShareClickListener(ShareActivity.this));
		        
		        if(connected)
		        {
		        	adLayout.setVisibility(LinearLayout.VISIBLE);
		        }
		        else
		        {
		        	// INVISIBLE rather than GONE keeps the row's space in the layout when offline.
		        	adLayout.setVisibility(LinearLayout.INVISIBLE);
		        }
		        // Exceptions are swallowed, so the screen still opens if reading an entry fails;
		        // slots already filled keep their values.
		        try
		        {
			        if(StartActivity.appList!= null)
			        {
			        	// Entries 6 and 7 are read, so eight entries are the minimum; a null or
			        	// shorter list leaves the layout's default texts and icons.
			        	if(StartActivity.appList.size()>=8)
				        {
				        	firstAppName.setText(StartActivity.appList.get(6).getAppName());
				        	secondAppName.setText(StartActivity.appList.get(7).getAppName());
				        }
			        }
			        if(StartActivity.appList!= null)
			        {
			        	if(StartActivity.appList.size()>=8)
				        {
				        	firstAppIcon.setImageBitmap(StartActivity.appList.get(6).getImage());
				    		secondAppIcon.setImageBitmap(StartActivity.appList.get(7).getImage());  
				        }
			        }
			        // Offline, no listeners are attached, so tapping a slot does nothing.
			        if(connected)
			        {
			    		if(StartActivity.appList!= null)
				        {
				        	if(StartActivity.appList.size()>=8)
					        {
					        	firstAdLayout.setOnClickListener(new ShareFirstAppListener(ShareActivity.this));
					    		secondAdLayout.setOnClickListener(new ShareSecondAppListener(ShareActivity.this));
					        }
				        }
			        }
		        }
		        catch(Exception e)
		        {
		        }
		 		
	}
}
