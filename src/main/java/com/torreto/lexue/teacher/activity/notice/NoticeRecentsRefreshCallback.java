/*
 * When a pull-to-refresh gesture finishes, asks the recents activity to reload its recent notices.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class NoticeRecentsRefreshCallback implements PullRefreshHelper.RefreshFinishListener {
    final NoticeRecentsActivity activity;

    NoticeRecentsRefreshCallback(NoticeRecentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshFinished() {
        activity.loadRecents();
    }
}
