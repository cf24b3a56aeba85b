/*
 * Click handler that returns the loaded question to the caller with result code 666, together with
 * the group position, question URL and position, and then finishes the activity.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

class SaveQuestionClickListener implements View.OnClickListener {
    final HomeworkQuestionTryActivity activity;

    SaveQuestionClickListener(HomeworkQuestionTryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // With no question loaded, no result is set here, but the activity still closes.
        if (this.activity.questionModel != null) {
            Intent result = new Intent();
            result.putExtra("QUESTION_MODLE", this.activity.questionModel);
            result.putExtra("GROUP_POSITION", this.activity.groupPosition);
            result.putExtra("URL_QUESTION",this.activity.url);//题目url
            result.putExtra("POINT_ID", this.activity.position);
            this.activity.setResult(666, result);
        }
        this.activity.finish();
    }
}
