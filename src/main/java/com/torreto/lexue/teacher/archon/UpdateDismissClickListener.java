/*
 * Cancel listener for an optional update: it only dismisses the dialog, so no download starts and
 * the activity stays open.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

import com.torreto.lexue.teacher.ui.dialog.MessageDialog;

class UpdateDismissClickListener implements android.view.View.OnClickListener {
    private final MessageDialog dialog;

    UpdateDismissClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
