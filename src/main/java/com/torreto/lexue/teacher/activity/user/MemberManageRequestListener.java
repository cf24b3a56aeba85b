/*
 * On click asks the activity to remove the shown member, passing activity.user's id and
 * activity.classId, so both must be loaded first.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class MemberManageRequestListener implements View.OnClickListener {
    final UserMemberManageSecondActivity activity;

    MemberManageRequestListener(UserMemberManageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeMember(activity.user.getId(), activity.classId);
    }
}
