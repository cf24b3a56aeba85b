/*
 * Opens StudentHomeworkDetailActivity for the tapped student, passing the activity's homework id
 * and the id of the student at the clicked position in the adapter's finished list.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.activity.student.StudentHomeworkDetailActivity;

class CompletionStudentItemClickListener implements AdapterView.OnItemClickListener {
	final HomeworkExecutionActivity.SectionAdapter adapter;

    CompletionStudentItemClickListener(HomeworkExecutionActivity.SectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The click position is used directly as an index into adapter.finished, so the list rows
        // must be in the same order as that list.
        Intent intent = new Intent(adapter.activity, StudentHomeworkDetailActivity.class);
        intent.putExtra("EXTRA_ID", adapter.activity.homeworkId);
        intent.putExtra("STUDENT_ID", adapter.finished.get(position).getId());
        adapter.activity.startActivity(intent);
    }
}
