/*
 * Toggles all students on HomeWorkChoiceStudentActivity with one click by writing 3 or 4 into each
 * student's gender field, then gives the list back to the adapter and redraws it.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;


class ChoiceStudentSelectAllListener implements View.OnClickListener {
    final HomeWorkChoiceStudentActivity activity;

    ChoiceStudentSelectAllListener(HomeWorkChoiceStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // allChecked flips on every click. With an empty list only the flag changes.
        if (!this.activity.allChecked) {
            this.activity.allChecked = true;
            for (int i = 0; i < this.activity.students.size(); i++)
                this.activity.students.get(i).setGender(3);
        } else {
            this.activity.allChecked = false;
            for (int j = 0; j < this.activity.students.size(); j++)
                this.activity.students.get(j).setGender(4);
        }
        this.activity.adapter.setStudents(this.activity.students);
        this.activity.adapter.notifyDataSetChanged();
    }
}
