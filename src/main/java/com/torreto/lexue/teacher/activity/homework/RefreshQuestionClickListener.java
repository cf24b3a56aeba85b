/*
 * Click handler that requests a new question at the current difficulty, passing the same level as
 * both the new and the previous level.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class RefreshQuestionClickListener implements View.OnClickListener {
    final HomeworkQuestionTryActivity activity;

    RefreshQuestionClickListener(HomeworkQuestionTryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.requestSmartMathQuestion(this.activity.pointId, this.activity.existQuestion, this.activity.level, this.activity.level);
    }
}
