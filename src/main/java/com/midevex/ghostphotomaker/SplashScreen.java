/*
 * Shows a portrait, full-screen splash layout and schedules SplashNavigationTask to run 2000 ms
 * later on the main thread, then initializes two vendor SDK components. Back presses are ignored,
 * so the splash cannot be left before the task runs.
 */
package com.midevex.ghostphotomaker;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.midevex.ghostphotomakermxwa.R;

import vendor.sdk.core.launch.LaunchInitializer;
import vendor.sdk.core.startup.StartupInitializer;

public class SplashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		try
		{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 // Window features must be requested before setContentView, or the call throws.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        setContentView(R.layout.splash_screen);
		new Handler().postDelayed(new SplashNavigationTask(SplashScreen.this), 2000);
		}
		catch(Exception e)
		{
		}
		LaunchInitializer.init(this);
		StartupInitializer.init(SplashScreen.this);
	}
	@Override
	public void onBackPressed(){}
	


}
