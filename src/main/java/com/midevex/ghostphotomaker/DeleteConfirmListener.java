package com.midevex.ghostphotomaker;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

/**
 * Confirms deletion of the image that the grid stored in the static fileUri. On success it closes
 * the full view; on failure it stays open.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        parent = deleteClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The path is read at click time, so it is whatever the last grid tap set.
        File file = new File(ViewfilesActivity1.fileUri.getPath());
        if (file.delete()) {
            Toast.makeText(parent.activity.getApplicationContext(), "File Successfully Deleted", Toast.LENGTH_SHORT).show();
            // The screen is closed only when delete() returns true, because its image no longer
            // exists.
            parent.activity.finish();
        } else {
            Toast.makeText(parent.activity.getApplicationContext(), "Error occur while delete", Toast.LENGTH_SHORT).show();
        }
    }
}
