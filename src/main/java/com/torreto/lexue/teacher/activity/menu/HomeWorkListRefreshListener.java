/*
 * When a pull-to-refresh finishes, asks the homework list activity to load the published list
 * again through loadPublishList.
 */
package com.torreto.lexue.teacher.activity.menu;

import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class HomeWorkListRefreshListener implements PullRefreshHelper.RefreshFinishListener {

    final TeacherCommentHomeWorkListActivity activity;

    HomeWorkListRefreshListener(TeacherCommentHomeWorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshFinished() {
        activity.loadPublishList();
    }
}
