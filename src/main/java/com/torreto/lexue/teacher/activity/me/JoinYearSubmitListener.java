/*
 * Click handler that saves the join year, sending the activity's class id and the startYear it
 * holds at click time.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

class JoinYearSubmitListener implements View.OnClickListener {
    final ClassSettingJoinYearActivity activity;

    JoinYearSubmitListener(ClassSettingJoinYearActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.saveClassYear(activity.classId, activity.startYear);
    }
}
