/*
 * Keeps a student's selection flag and the activity's select-all box in step when that student's
 * check box changes. A finish date of "1" marks a selected student and "2" an unselected one.
 * Unchecking a box clears allSelected and unchecks the select-all box. Afterwards every student is
 * scanned, and only when none holds "2" is the select-all box checked and allSelected set.
 */
package com.torreto.lexue.teacher.activity.menu;

import android.widget.CompoundButton;

class StudentCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final TeacherCommentChoiceStudentActivity.StudentChoiceAdapter parent;
    private final int position;

    StudentCheckChangeListener(TeacherCommentChoiceStudentActivity.StudentChoiceAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String tag = (String) buttonView.getTag();
        parent.activity.selectAllEnabled = true;
        // Acts only when the button's tag matches this listener's row, for example tag "3" for
        // position 3; otherwise only the final scan runs.
        if (tag.equals(position + "")) {
            if (isChecked) {
                parent.students.get(position).setFinishDate("1");
            } else {
                parent.activity.allSelected = false;
                parent.activity.selectAllBox.setChecked(false);
                parent.students.get(position).setFinishDate("2");
            }
        }

        for (int i = 0; i < parent.students.size(); i++) {
            if (parent.students.get(i).getFinishDate().equals("2")) {
                parent.activity.selectAllEnabled = false;
            }
        }
        if (parent.activity.selectAllEnabled) {
        	//如果所有的都为1，则全选
            parent.activity.selectAllBox.setChecked(true);
            parent.activity.allSelected = true;
        }

    }
}
