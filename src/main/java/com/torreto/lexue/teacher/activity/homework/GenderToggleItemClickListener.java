/*
 * Toggles a student's selection on HomeWorkChoiceStudentActivity when its row is tapped. It flips
 * that student's gender value between 4 and 3 in the activity's list, then hands the whole list
 * back to the adapter.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;
import android.widget.AdapterView;


class GenderToggleItemClickListener implements AdapterView.OnItemClickListener {

    final HomeWorkChoiceStudentActivity activity;

    GenderToggleItemClickListener(HomeWorkChoiceStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a null or empty list a tap does nothing.
        if (activity.students != null && activity.students.size() > 0) {
            // the gender field doubles as the selection flag: 4 and 3 toggle
            if (activity.students.get(position).getGender() == 4) {
                activity.students.get(position).setGender(3);
            } else {
                // Any value other than 4, not only 3, becomes 4.
                activity.students.get(position).setGender(4);
            }
            System.out.println("----" + activity.students.get(position).getGender());
            // The list is set on the adapter again after the change, so the tapped row can show
            // the new value.
            activity.adapter.setStudents(activity.students);
        }
    }
}
