/*
 * Dismisses the apply-list activity's shared dialog, reached through the adapter. The dialog must
 * already exist, because dismiss is called without a null check.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final UserMemberManageAddActivity.ApplyListAdapter adapter;

    CancelDialogClickListener(UserMemberManageAddActivity.ApplyListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        adapter.activity.dialog.dismiss();
    }
}
