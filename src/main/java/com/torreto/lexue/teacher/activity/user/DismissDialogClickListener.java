/*
 * Dismisses the apply-list activity's shared dialog through the adapter's activity reference and
 * changes no other state. It must already exist.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final UserMemberManageAddActivity.ApplyListAdapter adapter;

    DismissDialogClickListener(UserMemberManageAddActivity.ApplyListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        adapter.activity.dialog.dismiss();
    }
}
