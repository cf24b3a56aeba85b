/*
 * Toggles the confirmation step: a click while the activity's dialog is showing closes it,
 * otherwise it opens the dialog warning that the entry cannot be changed after submission.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

class JoinYearConfirmListener implements View.OnClickListener {
    final ClassSettingJoinYearActivity activity;

    JoinYearConfirmListener(ClassSettingJoinYearActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if ((activity.dialog != null) && (activity.dialog.isShowing())) {
            activity.dialog.dismiss();
            return;
        }
        activity.showDialog("信息填写后不可修改，是否确认提交？");
    }
}
