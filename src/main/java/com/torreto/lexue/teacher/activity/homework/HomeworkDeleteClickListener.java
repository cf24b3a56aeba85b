/*
 * On a click this only shows a dialog asking the user to confirm deleting the homework; it deletes
 * nothing itself.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class HomeworkDeleteClickListener implements View.OnClickListener {
    final HomeworkDetailActivity activity;

    HomeworkDeleteClickListener(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showMessageDialog("您是否确定删除作业？");
    }
}
