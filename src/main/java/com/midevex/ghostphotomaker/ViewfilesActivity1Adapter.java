package com.midevex.ghostphotomaker;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid adapter for the saved images. Each cell is a fresh square ImageView loaded from the
 * activity's file array.
 */
public final class ViewfilesActivity1Adapter extends BaseAdapter {

    final ViewfilesActivity1 activity;
    private Context context;

    public ViewfilesActivity1Adapter(ViewfilesActivity1 activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * The count reads imageFiles directly, so the array must be set before the grid uses this
     * adapter.
     */
    public final int getCount() {
        return activity.imageFiles.length;
    }

    /**
     * Both the item and the id are just the position; clicks look up the file by that index.
     */
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call and convertView is never reused, so every cell decodes
        // its image again.
        ImageView imageView = new ImageView(context);
        try {
            imageView.setPadding(5, 5, 5, 5);
            imageView.setImageURI(Uri.fromFile(activity.imageFiles[position]));
            // Each cell is half the screen width on each side. For example, a width of 720 gives
            // 360×360.
            imageView.setLayoutParams(new AbsListView.LayoutParams(activity.screenWidth/2, activity.screenWidth/2));
        } catch (Exception exception) {
            return imageView;
        }
        return imageView;
    }
}
