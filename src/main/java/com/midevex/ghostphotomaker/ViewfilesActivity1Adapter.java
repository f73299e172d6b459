package com.midevex.ghostphotomaker;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid adapter over ViewfilesActivity1.imageFiles; each item is just its position.
 */
public final class ViewfilesActivity1Adapter extends BaseAdapter {

    final ViewfilesActivity1 activity;
    private Context context;

    public ViewfilesActivity1Adapter(ViewfilesActivity1 activity, Context context1) {
        this.activity = activity;
        context = context1;
    }

    public final int getCount() {
        return activity.imageFiles.length;
    }

    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i) {
        return (long)i;
    }

    /**
     * A new view is built on every call; convertView is ignored.
     */
    public final View getView(int i, View view, ViewGroup viewgroup) {
        ImageView imageview = new ImageView(context);
        // On failure the partly set up view is still returned, so the cells stay equal to
        // getCount().
        try {
            imageview.setPadding(5, 5, 5, 5);
            imageview.setImageURI(Uri.fromFile(activity.imageFiles[i]));
            // Square cells half the screen width wide. For example, 1080 px gives 540 x 540.
            imageview.setLayoutParams(new AbsListView.LayoutParams(activity.screenWidth/2, activity.screenWidth/2));
        } catch (Exception exception) {
            return imageview;
        }
        return imageview;
    }
}
