/*
 * Turns the pull-refresh view's refresh gesture into a call to PullRefreshHelper.startRefresh, so
 * every refresh starts on that one path.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.ui.pullrefresh.PullRefreshView;

class ArchonRefreshListener implements PullRefreshView.OnRefreshListener {
    final PullRefreshHelper presenter;

    ArchonRefreshListener(PullRefreshHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.startRefresh();
    }
}
