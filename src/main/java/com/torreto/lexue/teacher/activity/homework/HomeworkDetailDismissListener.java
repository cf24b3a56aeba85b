/*
 * Only dismisses the activity's noticeDialog and leaves HomeworkDetailActivity open, unlike the
 * close handler, which also finishes it.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class HomeworkDetailDismissListener implements View.OnClickListener {
    final HomeworkDetailActivity activity;

    HomeworkDetailDismissListener(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.noticeDialog.dismiss();
    }
}
