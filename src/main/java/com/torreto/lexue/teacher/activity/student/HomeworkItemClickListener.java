/*
 * Opens the per-question detail screen when a row of the homework result list is tapped, skipping
 * positions the list helper reports as unavailable.
 */
package com.torreto.lexue.teacher.activity.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.model.QuestionModel;

class HomeworkItemClickListener implements AdapterView.OnItemClickListener {
    final StudentHomeworkDetailActivity activity;

    HomeworkItemClickListener(StudentHomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.listHelper.isItemAvailable(position)) {
            final QuestionModel model = (QuestionModel) activity.listHelper.getItem(position);
             // STUDENT_ID_KEY holds "STUDENT_ID" on both the homework screen and the title screen,
             // so the detail screen reads the student id sent here; the homework id comes from the
             // list screen and the question id from the tapped model.
             activity.startActivity(new Intent(activity,
             StudentTitleDetailActivity.class).putExtra(StudentHomeworkDetailActivity.STUDENT_ID_KEY,
                     activity.studentId).putExtra(StudentTitleDetailActivity.EXTRA_ID_KEY,
                                     model.getId()).putExtra(StudentTitleDetailActivity.HOMEWORK_ID_KEY, activity.homeworkId));
        }
    }
}
