/*
 * Opens StudentHomeworkDetailActivity for a tapped student in one of the SectionAdapter's two
 * lists. It sends the activity's homeworkId under EXTRA_ID and the student's id under STUDENT_ID.
 * The adapter provides both the launching activity and the lists.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.activity.student.StudentHomeworkDetailActivity;

class AverageUseTimeStudentClickListener implements AdapterView.OnItemClickListener {
    final HomeworkAverageUseTimeActivity.SectionAdapter adapter;
    private final int listType;

    AverageUseTimeStudentClickListener(HomeworkAverageUseTimeActivity.SectionAdapter adapter, int listType) {
        this.adapter = adapter;
        this.listType = listType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's activity is the Intent's context and also starts the new screen.
        Intent intent = new Intent(this.adapter.activity, StudentHomeworkDetailActivity.class);
        intent.putExtra("EXTRA_ID", this.adapter.activity.homeworkId);
        // listType 1 reads slowItems and any other value reads fastItems. The position must
        // be in range for the chosen list.
        if (this.listType == 1) {
            intent.putExtra("STUDENT_ID", this.adapter.slowItems.get(position).getId());
        } else {
            intent.putExtra("STUDENT_ID", this.adapter.fastItems.get(position).getId());
        }
        this.adapter.activity.startActivity(intent);
    }
}
