/*
 * Turns each captured frame into an upright bitmap and advances a two-shot flow. The first shot
 * becomes an overlay and the camera reopens; the second shot leads to the save screen.
 */
package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.View;

final class CameraPictureCallback implements Camera.PictureCallback {

    final MainActivity activity;

    CameraPictureCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
    	//PROCESS IMAGE.
    	try{
    		Bitmap bitmap_unrotated = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            // The back-camera result is rotated by the display rotation. For example, 90 swaps the
            // width and height.
            matrix.postRotate(activity.displayRotation);
            Bitmap bitmap_result = Bitmap.createBitmap(bitmap_unrotated, 0, 0, bitmap_unrotated.getWidth(), bitmap_unrotated.getHeight(), matrix, false);
    		
    		// Front camera: the unrotated image is rotated by the display rotation plus 180 (90
    		// becomes 270) and then passed to flip with mode 2.
    		if(activity.frontFacing == 1){
    			Matrix matrix1 = new Matrix();
                matrix1.postRotate(activity.displayRotation + 180);
                Bitmap bitmap_rotated = Bitmap.createBitmap(bitmap_unrotated, 0, 0, bitmap_unrotated.getWidth(), bitmap_unrotated.getHeight(), matrix1, false);
                bitmap_result = MainActivity.flip(bitmap_rotated, 2);
            }
    		
			// First shot: stored in the static firstBitmap and shown at the saved opacity over the
			// preview. The same camera id is reopened in both branches.
			if(activity.captureCount == 1){
				activity.firstImageView.setImageBitmap(bitmap_result);
				activity.firstImageView.setAlpha(MainActivity.opacity);
				MainActivity.firstBitmap = bitmap_result;
				activity.zoomSeekBar.setVisibility(View.VISIBLE);
				if(activity.cameraId == 0){
					if(!activity.openCamera(activity.cameraId))
						activity.showCameraError();
			    } else {
					if(!activity.openCamera(activity.cameraId))
						activity.showCameraError();			    	
			    }
			} else if (activity.captureCount == 2){
				// Second shot: both bitmaps are now in statics, so the camera is released before
				// the save screen starts.
				activity.secondImageView.setImageBitmap(bitmap_result);
				MainActivity.secondBitmap = bitmap_result;
				activity.releaseCamera();
				activity.finish();
				activity.startActivity(new Intent(activity.getApplicationContext(), SaveActivity.class));
			}
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    	// This runs after every outcome, including a caught exception, so capture stays usable.
    	activity.captureButton.setClickable(true);
    }
}
