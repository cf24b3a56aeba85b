/*
 * Click handler that opens TitleErrorActivity for the question being viewed, passing the
 * activity's questionId as EXTRA_ID and its homeworkId as HOMEWORK_ID.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.student.TitleErrorActivity;

class OpenErrorTitleClickListener implements View.OnClickListener {
    final HomeworkQuestionViewActivity activity;

    OpenErrorTitleClickListener(HomeworkQuestionViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, TitleErrorActivity.class);
        intent.putExtra("EXTRA_ID", this.activity.questionId);
        intent.putExtra("HOMEWORK_ID", this.activity.homeworkId);
        this.activity.startActivity(intent);
    }
}
