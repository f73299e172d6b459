package com.midevex.ghostphotomaker;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter for saved images. Each item is a new ImageView loaded from the activity's file
 * array.
 */
public final class ViewfilesActivityAdapter extends BaseAdapter {
	
	private Context context;
	final ViewfilesActivity activity;
	public ViewfilesActivityAdapter(ViewfilesActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public int getCount() {
		// The count comes from imageFiles, which must be non-null before the gallery is shown.
		return activity.imageFiles.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// No view is recycled, and any load error still returns the padded empty view.
		ImageView imageView = new ImageView(context);
		try {
			imageView.setPadding(5, 5, 5, 5);
			imageView.setImageURI(Uri.fromFile(activity.imageFiles[position]));
			// Each thumbnail is a third of the screen width wide and a quarter tall. For example,
			// 720 gives 240×180.
			imageView.setLayoutParams(new Gallery.LayoutParams(activity.screenWidth/3, activity.screenWidth/4));
		} catch (Exception e) {
		}
		return imageView;
	}
}
