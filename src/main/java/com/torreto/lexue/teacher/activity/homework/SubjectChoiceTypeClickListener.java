/*
 * Opens ChoiceHomeWorkTypeActivity with request code 1000, adding the LOOK_HOMEWORK extra, with
 * the same string as key and value, only when the subject activity's lookHomework is non-null.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.chinese.ChoiceHomeWorkTypeActivity;

class SubjectChoiceTypeClickListener implements View.OnClickListener {
    final HomeWorkChoiceSubjectActivity activity;

    SubjectChoiceTypeClickListener(HomeWorkChoiceSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.lookHomework != null) {
            activity.startActivityForResult(
                    new Intent(activity, ChoiceHomeWorkTypeActivity.class).putExtra(
                            "LOOK_HOMEWORK",
                            "LOOK_HOMEWORK"),
                    1000);
        } else {
            activity.startActivityForResult(
                    new Intent(activity, ChoiceHomeWorkTypeActivity.class),
                    1000);
        }
    }
}
