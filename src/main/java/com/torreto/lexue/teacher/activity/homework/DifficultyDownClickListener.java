/*
 * Click handler that lowers the difficulty of HomeworkQuestionTryActivity by one step and requests
 * a new question at that level, passing the previous level as the last argument.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;

class DifficultyDownClickListener implements View.OnClickListener {
    final HomeworkQuestionTryActivity activity;

    DifficultyDownClickListener(HomeworkQuestionTryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Level 1 is the floor. From level 2 it requests level 1 with previous level 2; at level 1
        // it only shows a toast.
        if (this.activity.level > 1) {
            HomeworkQuestionTryActivity homeworkQuestionTryActivity = this.activity;
            homeworkQuestionTryActivity.level = homeworkQuestionTryActivity.level - 1;
            this.activity.requestSmartMathQuestion(this.activity.pointId, this.activity.existQuestion, this.activity.level, this.activity.level + 1);
            return;
        }
        ToastUtils.showToast("已经到最低难度");
    }
}
