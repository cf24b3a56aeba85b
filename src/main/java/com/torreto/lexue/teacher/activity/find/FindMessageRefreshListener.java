/*
 * When the pull-to-refresh helper reports that its refresh has finished, this asks the message
 * activity to load its messages again.
 */
package com.torreto.lexue.teacher.activity.find;

import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class FindMessageRefreshListener implements PullRefreshHelper.RefreshFinishListener {

    final FindMessageAvtivity activity;

    public FindMessageRefreshListener(FindMessageAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshFinished() {
        activity.loadMessages();
    }
}
