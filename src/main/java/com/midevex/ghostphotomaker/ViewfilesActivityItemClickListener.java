package com.midevex.ghostphotomaker;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Gallery tap handler. It remembers the tapped position and shows that file in the large preview.
 */
final class ViewfilesActivityItemClickListener implements AdapterView.OnItemClickListener {

    final ViewfilesActivity activity;

    ViewfilesActivityItemClickListener(ViewfilesActivity activity) {
        this.activity = activity;
    }

    // CLICKLISTENER FOR GALLERY
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The index is kept so other actions can refer to the currently previewed file.
        activity.index = position;
        activity.previewView.setImageURI(Uri.fromFile(activity.imageFiles[position]));
    }
}
