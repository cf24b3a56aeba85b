/*
 * Closes the activity's commonDialog on click. There is no null check, so the dialog must already
 * have been created.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class ManageDialogCloseListener implements View.OnClickListener {
    final UserMemberManageSecondActivity activity;

    ManageDialogCloseListener(UserMemberManageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commonDialog.dismiss();
    }
}
