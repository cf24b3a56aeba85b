/*
 * Reloads the recent homework list through the activity each time PullRefreshHelper reports that a
 * refresh has finished.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class RecentsRefreshListener implements PullRefreshHelper.RefreshFinishListener {
    final HomeworkRecentsActivity activity;

    RecentsRefreshListener(HomeworkRecentsActivity a) {
        activity = a;
    }

    @Override
    public void onRefreshFinished() {
        activity.loadRecents();
    }
}
