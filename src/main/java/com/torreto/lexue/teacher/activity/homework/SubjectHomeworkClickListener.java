/*
 * Picks the next screen from the subject activity's lookHomework field: non-null opens
 * HomeworkListActivity and null opens HomeWorkLeaveHomeWorkActivity, both with request code 1000.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

class SubjectHomeworkClickListener implements View.OnClickListener {
    final HomeWorkChoiceSubjectActivity activity;

    SubjectHomeworkClickListener(HomeWorkChoiceSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.lookHomework != null) {
            activity.startActivityForResult(new Intent(activity, HomeworkListActivity.class),
                    1000);
        } else {
            activity.startActivityForResult(
                    new Intent(activity, HomeWorkLeaveHomeWorkActivity.class),
                    1000);
        }
    }
}
