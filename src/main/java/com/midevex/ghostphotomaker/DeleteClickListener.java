package com.midevex.ghostphotomaker;

import android.app.AlertDialog;
import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

    final Finalview activity;

    DeleteClickListener(Finalview finalview) {
        activity = finalview;
    }

    /**
     * A non-cancelable prompt, so the user must pick Yes or No. Yes deletes the file currently
     * selected in the viewer; No closes the prompt.
     */
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete File ?");
        builder.setMessage("Do you want to delete image?. You will lose it permanently.");
        builder.setCancelable(false).setPositiveButton("Yes", new DeleteConfirmListener(this)).setNegativeButton("No", new CancelClickListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
