/*
 * Stores the picked enrollment year on the found-class activity and shows it with a 级 suffix, for
 * example "2015级". Unlike the class-number listener, it adds no zero padding.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.ui.dialog.ChoiceTimeDialog;

class GradePickListener implements ChoiceTimeDialog.OnClassNumberPickedListener {

    final UserFoundClassActivity activity;

    GradePickListener(UserFoundClassActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClassNumberPicked(int value) {
        activity.enrollmentYear = value;
        activity.enrollmentYearText.setText(value + "级");
    }

}
