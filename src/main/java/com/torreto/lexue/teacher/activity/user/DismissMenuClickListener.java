/*
 * Closes the member detail screen's praiseDialog, the same dialog the remove-class success
 * callback dismisses.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class DismissMenuClickListener implements View.OnClickListener {
    final UserMemberManageSecondActivity activity;

    DismissMenuClickListener(UserMemberManageSecondActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.praiseDialog.dismiss();
    }
}
