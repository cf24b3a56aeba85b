/*
 * Opens HomeworkExecutionActivity for the current homework, passing the detail activity's
 * homeworkId under the EXTRA_ID key.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

class HomeworkExecutionClickListener implements View.OnClickListener {
    final HomeworkDetailActivity activity;

    HomeworkExecutionClickListener(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, HomeworkExecutionActivity.class);
        intent.putExtra("EXTRA_ID", this.activity.homeworkId);
        this.activity.startActivity(intent);
    }
}
