package com.midevex.ghostphotomaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Grid tap handler. It records the tapped position and publishes that file's URI in a static field
 * for the full-image screen.
 */
final class ViewfilesActivity1ItemClickListener implements AdapterView.OnItemClickListener {

    final ViewfilesActivity1 activity;

    ViewfilesActivity1ItemClickListener(ViewfilesActivity1 activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.index = position;
        // The URI must be set before Finalview starts, because its delete action reads this field.
        ViewfilesActivity1.fileUri = Uri.fromFile(activity.imageFiles[position]);
        Intent intent = new Intent(activity.getApplicationContext(), Finalview.class);
        activity.startActivity(intent);
    }
}
