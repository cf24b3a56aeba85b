/*
 * Opens StudentHomeworkDetailActivity for a row of the adapter's finished list, passing the
 * homework id and the student's id, but only when built with mode 1; in any other mode taps are
 * ignored.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.activity.student.StudentHomeworkDetailActivity;

class FinishedStudentItemClickListener implements AdapterView.OnItemClickListener {
	final HomeworkExecutionActivity.SectionAdapter adapter;
    /**
     * Fixed at construction; decides whether a tap navigates (1) or does nothing.
     */
    private final int mode;

    FinishedStudentItemClickListener(HomeworkExecutionActivity.SectionAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        if (mode == 1) {
            Intent intent = new Intent(adapter.activity, StudentHomeworkDetailActivity.class);
            intent.putExtra("EXTRA_ID", adapter.activity.homeworkId);
            // The click position indexes adapter.finished directly, so rows must be in the same
            // order as that list.
            intent.putExtra("STUDENT_ID", adapter.finished.get(position).getId());
            adapter.activity.startActivity(intent);
        }
    }
}
