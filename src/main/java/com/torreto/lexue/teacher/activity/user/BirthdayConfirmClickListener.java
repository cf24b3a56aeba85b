/*
 * Confirm button handler that toggles the activity's dialog. A showing dialog is dismissed;
 * otherwise it asks for confirmation, warning that the information can't be changed after
 * submission.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class BirthdayConfirmClickListener implements View.OnClickListener {
    final UserBirthdayActivity activity;

    BirthdayConfirmClickListener(UserBirthdayActivity userBirthdayActivity) {
        activity = userBirthdayActivity;
    }

    public void onClick(View view)
    {
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
        else
            activity.showConfirmDialog("信息填写后不可修改，是否确认提交？");
    }
}
