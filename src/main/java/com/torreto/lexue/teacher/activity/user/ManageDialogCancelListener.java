/*
 * Dismisses the activity's commonDialog on click. It makes no null check, so the dialog must exist
 * before the click.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class ManageDialogCancelListener implements View.OnClickListener {
    final UserMemberManageSecondActivity activity;

    ManageDialogCancelListener(UserMemberManageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commonDialog.dismiss();
    }
}
