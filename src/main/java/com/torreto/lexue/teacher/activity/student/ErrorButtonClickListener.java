/*
 * Opens the error-report screen for the question being viewed. It passes the question and homework
 * ids under keys whose string values match the ones TitleErrorActivity reads. It sends no mission
 * id, so that screen shows the error-type grid.
 */
package com.torreto.lexue.teacher.activity.student;

import android.content.Intent;
import android.view.View;

class ErrorButtonClickListener implements View.OnClickListener {
    final StudentTitleDetailActivity activity;

    ErrorButtonClickListener(StudentTitleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TitleErrorActivity.class);
        intent.putExtra(StudentTitleDetailActivity.EXTRA_ID_KEY, activity.questionId);
        intent.putExtra(StudentTitleDetailActivity.HOMEWORK_ID_KEY, activity.homeworkId);
        activity.startActivity(intent);
    }
}
