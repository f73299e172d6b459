package com.midevex.ghostphotomaker;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final DeleteClickListener parent;

    CancelClickListener(DeleteClickListener delatelistener) {
        parent = delatelistener;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the file is kept.
        dialog.cancel();
    }
}
