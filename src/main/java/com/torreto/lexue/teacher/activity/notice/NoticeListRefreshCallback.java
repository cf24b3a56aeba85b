/*
 * When a pull-to-refresh gesture finishes, asks the notice list activity to load its notices
 * again.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class NoticeListRefreshCallback implements PullRefreshHelper.RefreshFinishListener {
    final NoticeListActivity activity;

    NoticeListRefreshCallback(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshFinished() {
        activity.loadNotices();
    }
}
