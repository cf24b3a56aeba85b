/*
 * Lets the navigation bar ask whether the notice-creation screen may finish, and answers with the
 * current fragment's hasUnsavedContent result.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.archon.NavigationBarHelper;

class NoticeCreateActivityCallback implements NavigationBarHelper.FinishGuard {
    final NoticeCreateActivity activity;

    NoticeCreateActivityCallback(NoticeCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canFinish() {
        return activity.currentFragment.hasUnsavedContent();
    }
}
