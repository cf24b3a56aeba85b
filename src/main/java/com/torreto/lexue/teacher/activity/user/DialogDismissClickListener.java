/*
 * Closes the activity's current dialog when the attached view is tapped. The dialog field must
 * already be set when the tap arrives.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

// 关闭弹窗
class DialogDismissClickListener implements android.view.View.OnClickListener {
    final UserChoiceSchoolRegisterActivity activity;

    DialogDismissClickListener(UserChoiceSchoolRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
