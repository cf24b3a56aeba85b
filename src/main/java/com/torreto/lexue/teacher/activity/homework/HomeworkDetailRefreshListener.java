/*
 * A click here calls deleteHomework on HomeworkDetailActivity at once, without going through the
 * confirmation popup.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class HomeworkDetailRefreshListener implements View.OnClickListener {
    final HomeworkDetailActivity activity;

    HomeworkDetailRefreshListener(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.deleteHomework();
    }
}
