/*
 * Stores the class number picked in the dialog on the found-class activity and shows it with a 班
 * suffix.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.ui.dialog.ChoiceTimeDialog;

class ClassNumberPickListener implements ChoiceTimeDialog.OnClassNumberPickedListener {

    final UserFoundClassActivity activity;

    ClassNumberPickListener(UserFoundClassActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClassNumberPicked(int value) {
        activity.classNumber = value;
        // Single digits are padded, so 7 shows as "07班" while 12 shows as "12班". The stored number
        // stays unpadded.
        if (value < 10) {
            activity.classNumberText.setText("0" + value + "班");
        } else {
            activity.classNumberText.setText(value + "班");
        }
    }

}
