/*
 * Opens HomeworkAverageUseTimeActivity for the current homework, passing homeworkId under
 * EXTRA_ID.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;

class HomeworkDetailAverageTimeClickListener implements View.OnClickListener {
    final HomeworkDetailActivity activity;

    HomeworkDetailAverageTimeClickListener(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An average time of zero or less opens nothing; a toast saying that no student has
        // completed the homework is shown instead.
        if (this.activity.averageTime > 0) {
            Intent intent = new Intent(this.activity, HomeworkAverageUseTimeActivity.class);
            intent.putExtra("EXTRA_ID", this.activity.homeworkId);
            this.activity.startActivity(intent);
        } else {
            ToastUtils.showToast("暂无学生完成作业");
        }
    }
}
