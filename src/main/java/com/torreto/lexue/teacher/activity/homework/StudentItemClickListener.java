/*
 * Opens HomeworkDetailStudentActivity for the tapped student in HomeworkStudentFragment's grid,
 * passing the fragment's homework id and the student's id. It relies on studentPresenter, which
 * the fragment creates only when it has students.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.model.StudentModel;

class StudentItemClickListener implements AdapterView.OnItemClickListener {

    final HomeworkStudentFragment fragment;

    StudentItemClickListener(HomeworkStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StudentModel model = (StudentModel) fragment.studentPresenter.getItem(position);
        fragment.startActivity(new Intent(fragment.getActivity(), HomeworkDetailStudentActivity.class)
                .putExtra("EXTRA_HOMEWORK_ID", fragment.homeworkId)
                .putExtra("EXTRA_STUDENT_ID", model.getId()));
    }
}
