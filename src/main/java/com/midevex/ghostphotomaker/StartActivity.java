/*
 * Home screen that checks connectivity once in onCreate and takes one of two start-up paths.
 * Without a connection it inflates the start layout and wires its buttons at once. With one it
 * creates and requests an interstitial ad, shows a blocking progress dialog and starts a
 * once-a-second timer task, and sets no layout here. Back either finishes or, when connected,
 * opens an exit dialog that lays out up to four promoted apps from the static appList. Screen
 * size, appList and the banner id are static so listener classes and other activities can read
 * them.
 */
package com.midevex.ghostphotomaker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevex.ghostphotomakermxwa.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends Activity {

    /**
     * Static so ViewfilesActivity1 reuses the same banner unit id for its own banner.
     */
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    TextView titleText1, titleText2;
    ImageView appImage1, appImage2;
    /**
     * Pixel sizes filled by initViews and read by exit(); both stay 0 until initViews has run, and
     * every exit-dialog size is computed from them.
     */
    public static int screenWidth;
    public static int screenHeight;
    LinearLayout adLayout1, adLayout2, adLayoutMain;
    Button rateButton, moreAppsButton;
    private NetworkChecker networkChecker;
    Timer timer;
    TimerTask timerTask;
    Dialog exitDialog;
    private Animation buttonAnimation;
    /**
     * Shared list of promoted apps read by exit() and the four app listeners; each reader checks
     * for null and a minimum size before indexing.
     */
    public static List<AppInfo> appList;
    /**
     * Set once in onCreate; gates ads, the rate and more-apps buttons, the exit dialog and the app
     * icon clicks.
     */
    Boolean connected = false;
    InterstitialAd interstitialAd;
    public String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    ProgressDialog progressDialog;
    final Handler handler = new Handler();
    int tickCount = 0;
    
    /**
     * One tracker per TrackerType, filled lazily by getTracker.
     */
    HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();
    
    /**
     * Synchronized so two callers cannot both miss the map and build two trackers for one type;
     * every type is built from the same R.xml.app_tracker config, so types differ only as map
     * keys.
     */
    synchronized private Tracker getTracker(TrackerType trackerType) {
        if (!trackers.containsKey(trackerType)) {

        	GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            trackers.put(trackerType, analytics.newTracker(R.xml.app_tracker));

        }
        return trackers.get(trackerType);
    }

    /**
     * Needs interstitialAd, which onCreate creates only when connected; each call starts a new
     * load with a default request.
     */
    final void requestAd()
    {
    	AdRequest ar = new AdRequest.Builder().build();
    	interstitialAd.loadAd(ar);
    }

    
    /**
     * Builds and shows the exit dialog, sizes its views from screenWidth and screenHeight, and
     * fills the four app slots only when appList has at least four entries; an exception is logged
     * at info level and stops the remaining setup.
     */
    public void exit()
    {
    
            try {
            exitDialog = new Dialog(StartActivity.this);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.exit_layout);
            // Not cancelable, so back presses and taps outside the dialog do not close it.
            exitDialog.setCancelable(false);
            exitDialog.show();
                RelativeLayout relativeLay = (RelativeLayout) exitDialog
                        .findViewById(R.id.rootLayout);
                LinearLayout appLay = (LinearLayout) exitDialog
                        .findViewById(R.id.appsbg);
                ImageView cancelImg = (ImageView) exitDialog
                        .findViewById(R.id.cancel);
                ImageView exitImg = (ImageView) exitDialog
                        .findViewById(R.id.exit);
                ImageView app1Img = (ImageView) exitDialog.findViewById(R.id.app1);
                ImageView app2Img = (ImageView) exitDialog.findViewById(R.id.app2);
                ImageView app3Img = (ImageView) exitDialog.findViewById(R.id.app3);
                ImageView app4Img = (ImageView) exitDialog.findViewById(R.id.app4);
                TextView app1name = (TextView) exitDialog.findViewById(R.id.app1name);
                TextView app2name = (TextView) exitDialog.findViewById(R.id.app2name);
                TextView app3name = (TextView) exitDialog.findViewById(R.id.app3name);
                TextView app4name = (TextView) exitDialog.findViewById(R.id.app4name);
                // Names are filled only with four or more apps; with fewer, the layout's own text
                // stays.
                if (appList != null && appList.size() >= 4) {
                	app1name.setText(appList.get(0).getAppName());
                	app2name.setText(appList.get(1).getAppName());
                	app3name.setText(appList.get(2).getAppName());
                	app4name.setText(appList.get(3).getAppName());
				}
                
                // Sizes scale from a 480 by 800 design; multiplying before dividing keeps integer
                // precision, e.g. 720 wide gives 720 * 450 / 480 = 675, whereas 450 / 480 alone
                // would be 0.
                relativeLay.setLayoutParams(new FrameLayout.LayoutParams(
                        screenWidth * 450 / 480, screenHeight * 750 / 800));
                // Exit image is 300/480 of width by 115/800 of height, placed 60/480 from the left
                // and 450/800 down; on 480 by 800 that is 300 by 115 at (60, 450), with cancel
                // below at y 550.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        screenWidth * 300 / 480, screenHeight * 115 / 800);
                params.setMargins(screenWidth * 60 / 480,
                        screenHeight * 450 / 800, 0, 0);
                exitImg.setLayoutParams(params);
                params = new RelativeLayout.LayoutParams(screenWidth * 300 / 480,
                        screenHeight * 125 / 800);
                params.setMargins(screenWidth * 60 / 480, screenHeight * 550 / 800,
                        0, 0);
                cancelImg.setLayoutParams(params);
                
                // Apps panel is full width and width / 1.1 tall, truncated: 480 gives 436, with
                // width / 50 (9 at 480) of margin on each side.
                params = new RelativeLayout.LayoutParams(screenWidth,
                		(int)(screenWidth / 1.1));
                params.setMargins(screenWidth / 50,
                        0, screenWidth / 50, 0);
                appLay.setLayoutParams(params);
                
                
                // Icon positions are set only when connected: a 2 by 2 grid of width/3 by height/5
                // cells, columns at width/20 and width/20 + width/2, rows at width/9 and width/9 +
                // height/5; on 480 by 800 that is x 24 and 264, y 53 and 213.
                if (connected) {
                	params = new RelativeLayout.LayoutParams(screenWidth / 3,
                			 screenHeight / 5);
                     params.setMargins(screenWidth / 20, screenWidth / 9, 0, 0);
                     app1Img.setLayoutParams(params);
                     
                     params = new RelativeLayout.LayoutParams(screenWidth / 3,
                    		 screenHeight / 5);
                     params.setMargins(screenWidth / 20 + screenWidth / 2, screenWidth / 9, 0, 0);
           
                     app2Img.setLayoutParams(params);
                     
                     params = new RelativeLayout.LayoutParams(screenWidth / 3,
                    		 screenHeight / 5);
                     params.setMargins(screenWidth / 20, screenWidth / 9 + screenHeight / 5, 0, 0);
                     app3Img.setLayoutParams(params);
                     
                     
                     params = new RelativeLayout.LayoutParams(screenWidth / 3,
                    		 screenHeight / 5);
                     params.setMargins(screenWidth / 20 + screenWidth / 2, screenWidth / 9 + screenHeight / 5, 0, 0);
                     app4Img.setLayoutParams(params);
                     
                   
				}
                
                
                
                

                // Name labels use the same cell size but are placed whether or not connected: x at
                // width/25 and width/25 + width/2 (19 and 259 at 480), y at 15 pixels or
                // height/2.1 truncated (380 at 800).
                params = new RelativeLayout.LayoutParams(screenWidth / 3,
               		 screenHeight / 5);
                params.setMargins(screenWidth / 25, 15, 0, 0);
                app1name.setLayoutParams(params);
                
                params = new RelativeLayout.LayoutParams(screenWidth / 3,
               		 screenHeight / 5);
                params.setMargins(screenWidth / 25 + screenWidth / 2, 15, 0, 0);
                app2name.setLayoutParams(params);
                
                params = new RelativeLayout.LayoutParams(screenWidth / 3,
               		 screenHeight / 5);
                params.setMargins(screenWidth / 25, (int)(screenHeight / 2.1), 0, 0);
                app3name.setLayoutParams(params);
                
                params = new RelativeLayout.LayoutParams(screenWidth / 3,
               		 screenHeight / 5);
                params.setMargins(screenWidth / 25 + screenWidth / 2, (int)(screenHeight / 2.1), 0, 0);
                app4name.setLayoutParams(params);
                
                
                
                
                
               // All four icons share one Animation object and so pulse in step; this relies on
               // buttonAnimation, which onCreate creates before any back press can reach exit().
               if (appList != null && appList.size() >= 4) {
            	   app1Img.setImageBitmap(appList.get(0).getImage());
            	   app2Img.setImageBitmap(appList.get(1).getImage());
            	   app3Img.setImageBitmap(appList.get(2).getImage());
            	   app4Img.setImageBitmap(appList.get(3).getImage());
            	   app1Img.startAnimation(buttonAnimation);
            	   app2Img.startAnimation(buttonAnimation);
            	   app3Img.startAnimation(buttonAnimation);
            	   app4Img.startAnimation(buttonAnimation);
            	   
            	   
               }
               
               
               // Icons open their apps only when connected and four apps exist; otherwise they get
               // no click listener.
               if (connected && appList != null && appList.size() >= 4) {
               	
            	    
            	    app1Img.setOnClickListener(new FirstAppListener(StartActivity.this));
            	    app2Img.setOnClickListener(new SecondAppListener(StartActivity.this));
            	    app3Img.setOnClickListener(new ThirdAppListener(StartActivity.this));
            	    app4Img.setOnClickListener(new FourthAppListener(StartActivity.this));
                  
                    
    			}
               cancelImg.setOnClickListener(new StartDismissListener(StartActivity.this));
                exitImg.setOnClickListener(new StartExitListener(this));
                
    		} catch (Exception e) {
    		    Log.i("error", e.getMessage());
    		}   
    
    }

    /**
     * Needs the start layout set first; reads the screen size into the shared static fields, sizes
     * and skins the buttons, wires their listeners, and when connected also reveals rate and
     * more-apps, runs AppsLoadTask and adds a banner ad.
     */
    public void initViews() {
        Button start = (Button) findViewById(R.id.btnstart);
        Button viewFiles = (Button) findViewById(R.id.btnviewf);
        rateButton = (Button) findViewById(R.id.btnlike);
        moreAppsButton = (Button) findViewById(R.id.btnmore);
        adLayout1 = (LinearLayout) findViewById(R.id.linad1);
        adLayout2 = (LinearLayout) findViewById(R.id.linad2);
        adLayoutMain = (LinearLayout) findViewById(R.id.linaddmain);
        // Size comes from the default display's metrics in pixels; on 480 by 800 the start and
        // view-files buttons become 160 square (width/3), and rate, more apps and both app images
        // 80 square (width/6).
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        // The params object returned is the view's own, so changing width and height here is
        // enough before the first layout pass.
        ViewGroup.LayoutParams params = start.getLayoutParams();
        params.width = screenWidth / 3;
        params.height = screenWidth / 3;
        params = viewFiles.getLayoutParams();
        params.width = screenWidth / 3;
        params.height = screenWidth / 3;
        params = rateButton.getLayoutParams();
        params.width = screenWidth / 6;
        params.height = screenWidth / 6;
        params = moreAppsButton.getLayoutParams();
        params.width = screenWidth / 6;
        params.height = screenWidth / 6;
        // Pressed and focused states are added before the empty state set because
        // StateListDrawable picks the first matching entry and the empty set matches any state.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_pressed },
                getResources().getDrawable(R.drawable.camerapress));
        drawable.addState(new int[] { android.R.attr.state_focused },
                getResources().getDrawable(R.drawable.camerapress));
        drawable.addState(new int[] {},
                getResources().getDrawable(R.drawable.camera));
        start.setBackgroundDrawable(drawable);
        drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_pressed },
                getResources().getDrawable(R.drawable.viewfilespress));
        drawable.addState(new int[] { android.R.attr.state_focused },
                getResources().getDrawable(R.drawable.viewfilespress));
        drawable.addState(new int[] {},
                getResources().getDrawable(R.drawable.viewfiles));
        viewFiles.setBackgroundDrawable(drawable);
        drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_pressed },
                getResources().getDrawable(R.drawable.rateuspress));
        drawable.addState(new int[] { android.R.attr.state_focused },
                getResources().getDrawable(R.drawable.rateuspress));
        drawable.addState(new int[] {},
                getResources().getDrawable(R.drawable.rateus));
        rateButton.setBackgroundDrawable(drawable);
        drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_pressed },
                getResources().getDrawable(R.drawable.moreappspress));
        drawable.addState(new int[] { android.R.attr.state_focused },
                getResources().getDrawable(R.drawable.moreappspress));
        drawable.addState(new int[] {},
                getResources().getDrawable(R.drawable.moreapps));
        moreAppsButton.setBackgroundDrawable(drawable);
        // Hidden by default and shown again below only when connected.
        rateButton.setVisibility(View.GONE);
        moreAppsButton.setVisibility(View.GONE);
        start.setOnClickListener(new MainLaunchListener(this));
        viewFiles.setOnClickListener(new OpenViewfilesListener(this));
        rateButton.setOnClickListener(new RateUsListener(this));
        moreAppsButton.setOnClickListener(new MoreAppsListener(this));
        
        titleText1 = (TextView) findViewById(R.id.txt1);
        titleText2 = (TextView) findViewById(R.id.txt2);
        appImage1 = (ImageView) findViewById(R.id.shapp1);
        params = appImage1.getLayoutParams();
        params.width = screenWidth / 6;
        params.height = screenWidth / 6;
        appImage2 = (ImageView) findViewById(R.id.shapp2);
        params = appImage2.getLayoutParams();
        params.width = screenWidth / 6;
        params.height = screenWidth / 6;
        if (connected) {
            rateButton.setVisibility(View.VISIBLE);
            moreAppsButton.setVisibility(View.VISIBLE);
            AppsLoadTask task = new AppsLoadTask(this);
            task.execute("");
            // A banner failure is swallowed, so the rest of the screen still works without it.
            try
           	{
           		AdView adView = new AdView(this);
           		adView.setAdSize(AdSize.BANNER);
           		adView.setAdUnitId(bannerAdUnitId);
           		FrameLayout layout = (FrameLayout) findViewById(R.id.banner);
           		layout.addView(adView);
           		AdRequest adRequest = new AdRequest.Builder().build();
           		adView.loadAd(adRequest);
           		
           		
           		
           	}
           	catch(Exception ex)
           	{
           	}
            
        }
    }

    /**
     * Connected users see the exit dialog instead of leaving; offline, back finishes at once.
     */
    @Override
    public void onBackPressed() {
        if(connected)
        {
        	exit();
        }
        else
        {
            finish(); 

        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.networkChecker = new NetworkChecker(
                getApplicationContext());
        // Connectivity is checked only here; connected is not updated again while the activity
        // lives.
        this.connected = networkChecker.isConnectingToInternet();
        // Connected path: no layout is set here; the interstitial is created and requested, then
        // startTimer shows the progress dialog and schedules AdCheckTimerTask, and StartAdListener
        // is attached.
        if(connected)
        {
        	this.interstitialAd = new InterstitialAd(this);
        	interstitialAd.setAdUnitId(interstitialAdUnitId);
        	requestAd();
        	startTimer();
        	interstitialAd.setAdListener(new StartAdListener(this));
        }
        else
        {
            // Offline path sets the start layout before initViews, which looks up its views in it.
            setContentView(R.layout.start);
            initViews();
        }
    		// Pulse for the exit dialog icons: scales from 100% to 90% about the view's centre in
    		// 300 ms, then reverses, forever, so one shrink-and-grow cycle takes 600 ms.
    		buttonAnimation  = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
    		buttonAnimation.setDuration(300);
    		buttonAnimation.setInterpolator(new LinearInterpolator());
    		buttonAnimation.setRepeatCount(Animation.INFINITE);
    		buttonAnimation. setRepeatMode(Animation.REVERSE);
    		
    		
    		 // Creates the app tracker up front; the returned Tracker is not kept here, only
    		 // cached in the trackers map.
    		 getTracker(TrackerType.APP_TRACKER);
    }
        
    public void startTimer()
	{
		// Shows a non-cancelable progress dialog, then initializeTimerTask must run before
		// schedule because schedule rejects a null task; the task then runs on the Timer's own
		// thread 100 ms after start and every 1000 ms.
		progressDialog = ProgressDialog.show(this, null,"please wait...", false, false);
		
		
		//set a new Timer
		timer = new Timer();

		//initialize the TimerTask's job
		initializeTimerTask();

		//schedule the timer: first run after 100ms, then every 1000ms
		timer.schedule(timerTask, 100, 1000);
	}

	/**
	 * initialize the TimerTask's job
	 */
	public void initializeTimerTask() {
		
		// A new AdCheckTimerTask on each call, since a TimerTask that was already scheduled or
		// cancelled cannot be scheduled again.
		timerTask = new AdCheckTimerTask(this);
	}
    

}
