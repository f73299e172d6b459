/*
 * Runs the live camera screen. The preview surface's callbacks open a camera when the surface
 * appears and release it when it goes. Buttons switch between camera ids 0 and 1, toggle the
 * torch, and take a picture through CameraPictureCallback, while zoom is handled by separate
 * listener classes. openCamera releases any current camera first, so camera, cameraParameters,
 * displayRotation and frontFacing always describe one open device. The static bitmaps and opacity
 * are read by SaveActivity and are reset when this activity is destroyed.
 */
package com.midevex.ghostphotomaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.midevex.ghostphotomakermxwa.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.List;

public class MainActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * Captured images are kept in static fields so later screens such as SaveActivity can read
	 * them without an intent; onDestroy clears both.
	 */
	static Bitmap firstBitmap;
	static Bitmap secondBitmap;
	/**
	 * Alpha that SaveActivity applies to the first image and uses as its seek bar's starting
	 * position; reset to 100 on destroy.
	 */
	static int opacity = 100;
	int cameraId;
	Camera camera;
	/**
	 * Snapshot read in openCamera, which then writes back the focus mode and rotation; it is
	 * replaced each time a camera is opened.
	 */
	Camera.Parameters cameraParameters;
	Button captureButton;
	VerticalSeekBar  zoomSeekBar;
	private Button flashButton;
	private Button flipButton,zoomInButton,zoomOutButton;
	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;
	private NetworkChecker networkChecker;

	private boolean flashOn = false;
	int captureCount = 0;
	int zoomLevel = 0;
	int pendingCount = 0;
	/**
	 * Degrees passed to both setDisplayOrientation and setRotation, recomputed by every openCamera
	 * call.
	 */
	int displayRotation;
	/**
	 * Set to 1 when the open camera faces front and to 0 otherwise, in openCamera.
	 */
	int frontFacing = 0;
	private Boolean connected=false;
	
	ImageView firstImageView;
	ImageView secondImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		networkChecker = new NetworkChecker(getApplicationContext());
		connected=networkChecker.isConnectingToInternet();
		setContentView(R.layout.activity_main);
		
		// Only the id is chosen here; the camera is opened in surfaceCreated, once the preview
		// surface exists.
		cameraId = 0;

		flipButton = (Button) this.findViewById(R.id.flipCamera);
		flashButton = (Button) this.findViewById(R.id.flash);
		captureButton = (Button) this.findViewById(R.id.captureImage);
		zoomInButton = (Button) this.findViewById(R.id.btnzin);
		zoomOutButton = (Button) this.findViewById(R.id.btnzout);
		surfaceView = (SurfaceView) this.findViewById(R.id.surfaceView);
		firstImageView = (ImageView) this.findViewById(R.id.img1);
		secondImageView = (ImageView) this.findViewById(R.id.img2);
		surfaceHolder = surfaceView.getHolder();
		// Registering this activity as the surface callback is what leads to the camera being
		// opened, since surfaceCreated calls openCamera.
		surfaceHolder.addCallback(this);

		flipButton.setOnClickListener(this);
		captureButton.setOnClickListener(this);
		flashButton.setOnClickListener(this);
		
		// Keeps the display awake while this screen is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
	    zoomSeekBar = (VerticalSeekBar) this.findViewById(R.id.verticalSeekbar);
	   
	    DisplayMetrics metrics = new DisplayMetrics();  
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    int width = metrics.widthPixels;
	    int height = metrics.heightPixels;
	    
	    ViewGroup.LayoutParams lop=zoomSeekBar.getLayoutParams();
	    // The seek bar spans a quarter of the screen height. The capture button is a square a
	    // quarter of the width and the other buttons a sixth, e.g. 720 px wide gives 180 px and
	    // 120 px.
	    lop.height=height/4;
	    ViewGroup.LayoutParams lnp=captureButton.getLayoutParams();
	    lnp.width=width/4;
		lnp.height=width/4;
		ViewGroup.LayoutParams lnp1=flipButton.getLayoutParams();
	    lnp1.width=width/6;
	    lnp1.height=width/6;
	    ViewGroup.LayoutParams lnp2=zoomInButton.getLayoutParams();
	    lnp2.width=width/6;
	    lnp2.height=width/6;
	    ViewGroup.LayoutParams lnp3=zoomOutButton.getLayoutParams();
	    lnp3.width=width/6;
	    lnp3.height=width/6;
	    
	    StateListDrawable imgs = new StateListDrawable();
	    imgs.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.capturepress));
	    imgs.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.capturepress));
	    imgs.addState(new int[] {}, getResources().getDrawable(R.drawable.capture));
	    captureButton.setBackgroundDrawable(imgs); 
	    
	    StateListDrawable imgs1 = new StateListDrawable();
	    imgs1.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.flipcampress));
	    imgs1.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.flipcampress));
	    imgs1.addState(new int[] {}, getResources().getDrawable(R.drawable.flipcam));
	    flipButton.setBackgroundDrawable(imgs1); 
	    
	    StateListDrawable imgs2 = new StateListDrawable();
	    imgs2.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.zoominpress));
	    imgs2.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.zoominpress));
	    imgs2.addState(new int[] {}, getResources().getDrawable(R.drawable.zoomin));
	    zoomInButton.setBackgroundDrawable(imgs2);
	    
	    StateListDrawable imgs3 = new StateListDrawable();
	    imgs3.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.zoomoutpress));
	    imgs3.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.zoomoutpress));
	    imgs3.addState(new int[] {}, getResources().getDrawable(R.drawable.zoomout));
	    zoomOutButton.setBackgroundDrawable(imgs3);
	    
	    if(connected)
		{
			
			try
			{
			AdView adView1 = new AdView(this);
			adView1.setAdSize(AdSize.BANNER);
			// Uses the banner unit id shared through StartActivity.
			adView1.setAdUnitId(StartActivity.bannerAdUnitId);
			FrameLayout adContainer = (FrameLayout) findViewById(R.id.bannercam);
			adContainer.addView(adView1);
			AdRequest adRequest1 = new AdRequest.Builder().build();
			adView1.loadAd(adRequest1);
			}
			catch(Exception e)
			{
			}	
		}
	    
	    zoomSeekBar.setOnSeekBarChangeListener(new MainSeekBarListener(MainActivity.this));
	    zoomInButton.setOnClickListener(new ZoomInClickListener(MainActivity.this));
	    zoomOutButton.setOnClickListener(new ZoomOutClickListener(MainActivity.this));
	    
	   // The flip button appears only when the device reports more than one camera; otherwise it
	   // keeps the visibility set in the layout.
	   if (Camera.getNumberOfCameras() > 1) { 
		flipButton.setVisibility(Button.VISIBLE);
	   } 

		getBaseContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	}

	/**
	 * Makes id the current camera and starts its preview on surfaceHolder, returning true only
	 * when the preview starts. cameraId is updated before the open, so it holds the requested id
	 * even on failure. If Camera.open throws, camera stays null from releaseCamera and false is
	 * returned. An IOException while attaching the preview releases the camera again.
	 */
	final boolean openCamera(int id) { 
		this.cameraId = id;
		releaseCamera();
		boolean r = false;
	    try { 
	        camera = Camera.open(cameraId);
	        cameraParameters = camera.getParameters();
	        // Zoom buttons are hidden when the opened camera reports no zoom support, and shown
	        // again for one that has it.
	        if(cameraParameters.isZoomSupported()){
	        	zoomInButton.setVisibility(Button.VISIBLE);
	        	zoomOutButton.setVisibility(Button.VISIBLE);
	        }else{
	        	zoomInButton.setVisibility(Button.GONE);
	        	zoomOutButton.setVisibility(Button.GONE);
	        }        
	    } catch (Exception e) { 
	    	e.printStackTrace();
	    } 

	    if (camera != null) { 
	        try { 
	            Camera.CameraInfo info = new Camera.CameraInfo();
	            Camera.getCameraInfo(cameraId, info);
	            int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
	            displayRotation = 0;
	            // Maps the display rotation constant to degrees; any other value keeps the default
	            // of 0.
	            switch( rotation ) {
	                case Surface.ROTATION_0: displayRotation = 0; break;
	                case Surface.ROTATION_90: displayRotation = 90; break;
	                case Surface.ROTATION_180: displayRotation = 180; break;
	                case Surface.ROTATION_270: displayRotation = 270; break;
	            }
	            // front cameras are mirrored, so the preview is turned the other way
	            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
	            	// Example: sensor orientation 270 with the display at 90 gives (270 + 90) %
	            	// 360 = 0, then (360 - 0) % 360 = 0; the second modulo keeps 0 from becoming
	            	// 360.
	            	displayRotation = ( info.orientation + displayRotation ) % 360;
	            	displayRotation = ( 360 - displayRotation ) % 360;
	            	frontFacing = 1;
	            } else {
	            	// Example: sensor orientation 90 with the display at 0 gives (90 - 0 + 360) %
	            	// 360 = 90; adding 360 keeps the result non-negative when the display rotation
	            	// is larger than the sensor orientation.
	            	displayRotation = ( info.orientation - displayRotation + 360 ) % 360;
	            	frontFacing = 0;
	            }
	            camera.setDisplayOrientation(displayRotation);
	            
	            // The zoom buttons apply cameraParameters later, so these settings go into the same set.
	            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) && 
	            	cameraParameters.getFlashMode() != null &&
	            	cameraParameters.getSupportedFlashModes() != null) 
	            {
	                List<String> fm = cameraParameters.getSupportedFocusModes();
	                if (fm.size() >= 0) {}
	            } 

	            List<String> fm = cameraParameters.getSupportedFocusModes();
	   		 	// Continuous-picture focus is set only when the device lists it, since
	   		 	// setParameters throws on values the camera does not support.
	   		 	if (fm != null && fm.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) 
	   		 	{
	   		 		cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
	   		 	}
	            // Captured pictures are tagged with the same angle used for the preview.
	            cameraParameters.setRotation(displayRotation);
	            camera.setParameters(cameraParameters);

		        camera.setErrorCallback( new CameraErrorCallback(this) );
	       		// Attaching the preview needs a live surface, which is why openCamera is first
	       		// reached from surfaceCreated.
	       		camera.setPreviewDisplay(surfaceHolder);
	            camera.startPreview();
	        	r = true;
	        } catch (IOException e) { 
	            e.printStackTrace();
	            releaseCamera();
	        } 
	    } 

	    return r;
	}
	
	/**
	 * Stops and frees the open camera and sets camera to null, even when one of the calls throws,
	 * so the null checks in openCamera and onClick then see no camera. With no camera open it does
	 * nothing.
	 */
	final void releaseCamera() {

		try {
	    	if (camera != null) {
	            // Callbacks are detached before the preview stops and the camera is released.
	            camera.setPreviewCallback( null );
		        camera.setErrorCallback( null );
	        	camera.stopPreview();
	            camera.release();
				camera = null;
			} 
	    }catch (Exception e) {
	    	e.printStackTrace();
	    	Log.e("error", e.toString());
	        camera = null;
	    }		
	}

    /**
     * Shows a modal notice that opening the camera failed; cancelling is disabled, so the only way
     * out is OK, which RetryDialogListener handles.
     */
    final void showCameraError(){
    	AlertDialog.Builder alertDialog  = new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.this, android.R.style.Theme_Holo_Light_Dialog));
    	alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setTitle("Camera info");
        alertDialog.setMessage("error to open camera");
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("OK",new RetryDialogListener(MainActivity.this));
        alertDialog.show();
	}
	
	@Override
	protected void onDestroy() {
		// Resets the shared statics so a later session starts at opacity 100 with no leftover
		// bitmaps; releaseCamera does nothing if the surface callback already freed the camera.
		opacity = 100;
		secondBitmap = null;
		firstBitmap = null;
		releaseCamera();
		super.onDestroy(); 
	}

	/**
	 * Returns a mirrored copy: type 1 flips vertically (y scaled by -1), type 2 flips horizontally
	 * (x scaled by -1), and any other type returns null without touching the bitmap. createBitmap
	 * shifts the transformed bounds back to the origin, so scaling about (0, 0) still yields a
	 * full image.
	 */
	public static Bitmap flip(Bitmap bitmap,int type) {
	    Matrix matrix = new Matrix();
	    if (type == 1) {
	        matrix.preScale(1.0f, -1.0f);
	    }
	    else if (type == 2) {
	        matrix.preScale(-1.0f, 1.0f);
	    } else {
	        return null;
	    }
	    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	    // Opens camera id 0 each time the surface appears, including on return to the screen, so a
	    // previously flipped choice is not kept.
	    if (! this.openCamera(0) ) {
	        this.showCameraError();
	    }
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Leaving the screen frees the camera for other apps; surfaceCreated opens it again.
		releaseCamera();
	}

	@Override
	public void onClick(View v) {
		switch ( v.getId() ) {
		case R.id.flipCamera:
			// Alternates only between ids 0 and 1; openCamera releases the current camera before
			// opening the other.
			int newId = (cameraId == 0 ? 1 : 0 );
			if ( ! this.openCamera(newId) ) {
				this.showCameraError();
			}
			break;

		case R.id.captureImage:
			// The capture button is made unclickable so repeated taps cannot start a second
			// takePicture before CameraPictureCallback receives the result.
			captureCount ++;
	    	captureButton.setClickable(false);
			camera.takePicture(null, null, new CameraPictureCallback(MainActivity.this));
			break;
			
		case R.id.flash:
				if (camera != null) 
				{
					try 
					{
						// Fresh parameters are read from the device, and flashOn flips only after
						// setParameters succeeds, so a failure leaves the torch state and the flag
						// in agreement.
						Camera.Parameters flashParameters = camera.getParameters();
						flashParameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
						camera.setParameters(flashParameters);
						flashOn = !flashOn;
					}
					catch (Exception e) 
					{
					}
				}
			break;
		}
	}
}
