/*
 * After a pull refresh finishes, requests posts and reloads the news overview. When the header
 * holds no items and the circle top preference is on for this teacher, it also clears dismissals
 * and restarts the homework-then-notices chain.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class PostRefreshCallback implements PullRefreshHelper.RefreshFinishListener {

    final MainInterfaceFragment owner;

    PostRefreshCallback(MainInterfaceFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onRefreshFinished() {
        owner.loadPosts();
        if (owner.contentAdapter.size() == 0 && AppPreferences.isCircleTopEnabled(TeacherSession.getTeacher().getId())) {
            owner.contentAdapter.resetDismissed();
            owner.loadRecentHomework();
        }

        owner.loadNewsOverview();
    }
}
