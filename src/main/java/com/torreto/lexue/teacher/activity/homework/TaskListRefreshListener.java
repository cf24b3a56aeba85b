/*
 * Asks the task list activity to load its tasks again whenever PullRefreshHelper signals that a
 * refresh has finished.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class TaskListRefreshListener implements PullRefreshHelper.RefreshFinishListener {
    final HomeworkTaskListActivity activity;

    TaskListRefreshListener(HomeworkTaskListActivity a) {
        this.activity = a;
    }

    @Override
    public void onRefreshFinished() {
        activity.loadTaskList();
    }
}
