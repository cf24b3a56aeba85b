/*
 * Click handler that opens HomeworkSingleItemActivity, passing the current question's URL as
 * EXTRA_URL.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

class OpenSingleItemClickListener implements View.OnClickListener {
    final HomeworkQuestionViewActivity activity;

    OpenSingleItemClickListener(HomeworkQuestionViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, HomeworkSingleItemActivity.class);
        intent.putExtra("EXTRA_URL", this.activity.questionUrl);
        this.activity.startActivity(intent);
    }
}
