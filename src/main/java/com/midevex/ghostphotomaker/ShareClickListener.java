/*
 * Two share paths meet here. onClick writes SaveActivity's static sharedPreview to share.jpg in
 * the external cache, then passes that file's URI to share. The other share listeners call share
 * directly with their own URI. Every click overwrites the same share.jpg.
 */
package com.midevex.ghostphotomaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares the picture the share screen shows, SaveActivity.sharedPreview, written as a JPEG to the
 * external cache so that the receiving app can read it.
 */
final class ShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareClickListener(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void onClick(View view) {
        File file = new File(activity.getExternalCacheDir(), "share.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Written as a JPEG at quality 100. sharedPreview must be non-null at the time of the
            // click; a NullPointerException is not handled by the IOException catch below.
            SaveActivity.sharedPreview.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            share(activity, Uri.fromFile(file));
        } catch (IOException e) {
            // On an IOException only the stack trace is printed, and no chooser opens.
            e.printStackTrace();
        }
    }

    /**
     * Hands a JPEG to whichever app the user picks in the chooser. Every share button goes through
     * here.
     */
    static void share(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Wrapping the intent in a chooser makes the picker appear on every share; "Share Image"
        // is the chooser's title.
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
