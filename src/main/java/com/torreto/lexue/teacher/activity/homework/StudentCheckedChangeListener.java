/*
 * Keeps one student's selection flag and the activity's select-all box in step when a row's
 * checkbox changes: gender 3 means chosen and 4 means not chosen, and the box is ticked only when
 * no student is left at 4.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.widget.CompoundButton;


class StudentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final HomeWorkChoiceStudentActivity.StudentChoiceAdapter studentAdapter;

    private final int position;

    StudentCheckedChangeListener(HomeWorkChoiceStudentActivity.StudentChoiceAdapter adapter, int position) {
        studentAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Starts from true so the loop below can only clear it.
        studentAdapter.activity.showClassMembers = true;
        String pos = (String) buttonView.getTag();
        // The checkbox tag must hold the row position as a string; a mismatch skips the update,
        // and a missing tag throws NullPointerException.
        if (pos.equals(position + "")) {
            if (isChecked) {
                studentAdapter.students.get(position).setGender(3);
            } else {
                studentAdapter.activity.allChecked = false;
                studentAdapter.activity.allCheckBox.setChecked(false);
                studentAdapter.students.get(position).setGender(4);
            }
        }

        for (int i = 0; i < studentAdapter.students.size(); i++) {
            if (studentAdapter.students.get(i).getGender() == 4) {
                studentAdapter.activity.showClassMembers = false;
            }
        }

        if (studentAdapter.activity.showClassMembers) {
            studentAdapter.activity.allCheckBox.setChecked(true);
            studentAdapter.activity.allChecked = true;
        }
    }
}
