/*
 * On click calls activity.transferClass with the shown member's id and activity.classId; user and
 * classId must be set before the click.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class MemberManageSubmitListener implements View.OnClickListener {
    final UserMemberManageSecondActivity activity;

    MemberManageSubmitListener(UserMemberManageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.transferClass(activity.user.getId(), activity.classId);
    }
}
