/*
 * Forwards the pull-refresh view's retry event to the refreshableView held by PullRefreshHelper,
 * which decides how to reload.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.ui.pullrefresh.PullRefreshView;

class ArchonListRetryListener implements PullRefreshView.OnRetryListener {
    final PullRefreshHelper presenter;

    ArchonListRetryListener(PullRefreshHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRetry() {
        presenter.refreshableView.onRetry();
    }
}
