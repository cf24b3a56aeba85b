/*
 * Dismisses commonDialog on click. With no null check, the listener needs the dialog to be created
 * before it fires.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class ManageDialogDismissListener implements View.OnClickListener {
    final UserMemberManageSecondActivity activity;

    ManageDialogDismissListener(UserMemberManageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commonDialog.dismiss();
    }
}
