/*
 * Negative button of the delete prompt: it only cancels the dialog, and the file stays.
 */
package com.midevex.ghostphotomaker;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final DeleteClickListener parent;

    CancelClickListener(DeleteClickListener deleteClickListener) {
        parent = deleteClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
