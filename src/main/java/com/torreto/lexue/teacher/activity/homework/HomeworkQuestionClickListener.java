/*
 * Opens HomeworkQuestionViewActivity for one question row of HomeworkDetailActivity's
 * QuestionAdapter, sending the question id under EXTRA_ID and the homework id under HOMEWORK_ID.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;


class HomeworkQuestionClickListener implements View.OnClickListener {
    final HomeworkDetailActivity.QuestionAdapter adapter;
    /**
     * Fixed when the listener is made but read from the adapter's questions only on a click, so it
     * must still be in range then.
     */
    private final int position;

    HomeworkQuestionClickListener(HomeworkDetailActivity.QuestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, HomeworkQuestionViewActivity.class);
        intent.putExtra("EXTRA_ID", this.adapter.questions.get(this.position).getId());
        intent.putExtra("HOMEWORK_ID", this.adapter.activity.homeworkId);
        this.adapter.activity.startActivity(intent);
    }
}
