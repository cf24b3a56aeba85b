/*
 * Forwards the pull-refresh view's empty event to the refreshableView held by PullRefreshHelper,
 * which handles it.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.ui.pullrefresh.PullRefreshView;

class ArchonEmptyViewListener implements PullRefreshView.OnEmptyListener {
    final PullRefreshHelper presenter;

    ArchonEmptyViewListener(PullRefreshHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEmpty() {
        presenter.refreshableView.onEmpty();
    }
}
