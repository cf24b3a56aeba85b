/*
 * Tapping a student row flips that student's finish date between "2" and "1", the same flags the
 * check boxes use, and passes the list to the adapter again. With no students the tap does
 * nothing.
 */
package com.torreto.lexue.teacher.activity.menu;

import android.view.View;
import android.widget.AdapterView;

class StudentItemClickListener implements AdapterView.OnItemClickListener {

    final TeacherCommentChoiceStudentActivity activity;

    StudentItemClickListener(TeacherCommentChoiceStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.out.println("position" + position);
        if(activity.students !=null&&activity.students.size()>0){
            // Any value other than "2", including "1", becomes "2".
            if(activity.students.get(position).getFinishDate().equals("2")){
                activity.students.get(position).setFinishDate("1");
            }else{
                activity.students.get(position).setFinishDate("2");
            }
            activity.studentAdapter.updateStudents(activity.students);
        }
    }
}
