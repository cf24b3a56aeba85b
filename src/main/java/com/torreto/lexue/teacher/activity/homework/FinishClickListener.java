/*
 * Click handler that toggles the annotation popup of HomeworkQuestionViewActivity, exactly as
 * ConfirmClickListener does.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final HomeworkQuestionViewActivity activity;

    FinishClickListener(HomeworkQuestionViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.toggleAnnotationPopup();
    }
}
