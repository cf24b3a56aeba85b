/*
 * Click handler that toggles the annotation popup of HomeworkQuestionViewActivity, exactly as
 * FinishClickListener does.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final HomeworkQuestionViewActivity activity;

    ConfirmClickListener(HomeworkQuestionViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.toggleAnnotationPopup();
    }
}
