/*
 * Closes the member detail screen's commonDialog and changes no other state on that activity.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class DismissSecondDialogClickListener implements View.OnClickListener {
    final UserMemberManageSecondActivity activity;

    DismissSecondDialogClickListener(UserMemberManageSecondActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.commonDialog.dismiss();
    }
}
