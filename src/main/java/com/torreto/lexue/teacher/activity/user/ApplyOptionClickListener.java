/*
 * Dialog option handler that rejects the application at the row position it was bound to, through
 * the adapter, then dismisses the activity's shared dialog.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class ApplyOptionClickListener implements View.OnClickListener {
    final UserMemberManageAddActivity.ApplyListAdapter adapter;
    private final int position;

    ApplyOptionClickListener(UserMemberManageAddActivity.ApplyListAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    public void onClick(View view)
    {
        adapter.rejectUser(position);
        adapter.activity.dialog.dismiss();
    }
}
