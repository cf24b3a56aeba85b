/*
 * Opens HomeworkQuestionViewActivity for a tapped question on a student's homework detail screen,
 * passing the question's URL and id and the activity's homework id.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.model.QuestionModel;

class StudentQuestionItemClickListener implements AdapterView.OnItemClickListener {

    final HomeworkDetailStudentActivity activity;

    StudentQuestionItemClickListener(HomeworkDetailStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions that the question manager reports as unavailable are skipped, so the cast runs
        // only on real question rows.
        if (activity.questionManager.isItemAvailable(position)) {
            QuestionModel model = (QuestionModel) activity.questionManager.getItem(position);
            activity.startActivity(new Intent(activity, HomeworkQuestionViewActivity.class).putExtra("EXTRA_URL", model.getUrl()).putExtra("EXTRA_ID", model.getId()).putExtra("HOMEWORK_ID", activity.homeworkId));
        }
    }
}
