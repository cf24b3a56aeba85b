/*
 * Click handler that passes the enrollment-year picker to the found-class activity's
 * dismissPicker.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class FoundClassGradeClickListener implements View.OnClickListener {

    final UserFoundClassActivity activity;

    FoundClassGradeClickListener(UserFoundClassActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPicker(activity.enrollmentYearPicker);
    }

}
