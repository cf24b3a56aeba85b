/*
 * Confirm action of the close dialog: it locks the close box checked and disabled, dismisses the
 * dialog, then asks the activity to close the notice. Disabling the box before checking it keeps
 * the checked listener from reopening the dialog.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class NoticeDetailConfirmClickListener implements View.OnClickListener {
    final NoticeDetailActivity activity;

    NoticeDetailConfirmClickListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeCheckBox.setEnabled(false);
        activity.closeCheckBox.setChecked(true);
        activity.closeDialog.dismiss();
        activity.closeNotice();
    }
}
