/*
 * When the pull-to-refresh helper finishes a refresh, asks the news activity to load news again.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class NewsRefreshCallback implements PullRefreshHelper.RefreshFinishListener {

    final CircleNewsActivity activity;

    NewsRefreshCallback(CircleNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshFinished() {
        activity.loadNews();
    }
}
