/*
 * Opens HomeworkDetailPointActivity for the homework on the detail screen, passing the activity's
 * homeworkId under EXTRA_ID, the key the other detail-screen launchers also use.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

class HomeworkDetailPointClickListener implements View.OnClickListener {
    final HomeworkDetailActivity activity;

    HomeworkDetailPointClickListener(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, HomeworkDetailPointActivity.class);
        intent.putExtra("EXTRA_ID", this.activity.homeworkId);
        this.activity.startActivity(intent);
    }
}
