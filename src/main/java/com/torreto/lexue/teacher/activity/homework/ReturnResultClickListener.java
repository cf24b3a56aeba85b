package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

class ReturnResultClickListener implements View.OnClickListener {
    final HomeworkQuestionTryActivity activity;

    ReturnResultClickListener(HomeworkQuestionTryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent result = new Intent();
        result.putExtra("GROUP_POSITION", this.activity.groupPosition);
        result.putExtra("URL_QUESTION", this.activity.url);//题目url
        result.putExtra("POINT_ID", this.activity.position);
        // Code 66 returns the position and URL without a question.
        // SaveQuestionClickListener uses 666 and also adds the question.
        this.activity.setResult(66, result);
        this.activity.finish();
    }
}
