/*
 * Reloads the published homework list on HomeworkListActivity each time a pull-to-refresh
 * finishes, by calling loadPublishList from the refresh helper's callback.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class HomeworkListRefreshListener implements PullRefreshHelper.RefreshFinishListener {

	final HomeworkListActivity activity;

	HomeworkListRefreshListener(HomeworkListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshFinished() {
		activity.loadPublishList();
	}
}
