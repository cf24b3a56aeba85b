/*
 * Click handler that closes the activity's dialog; it has no null check, so the dialog must
 * already exist.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

class JoinYearDismissListener implements View.OnClickListener {
    final ClassSettingJoinYearActivity activity;

    JoinYearDismissListener(ClassSettingJoinYearActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
