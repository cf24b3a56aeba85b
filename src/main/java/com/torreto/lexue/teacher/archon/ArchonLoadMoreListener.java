/*
 * Passes the pull-refresh view's load-more event straight to the refreshableView held by
 * PullRefreshHelper, which decides what to fetch.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.ui.pullrefresh.PullRefreshView;

class ArchonLoadMoreListener implements PullRefreshView.OnLoadMoreListener {
    final PullRefreshHelper presenter;

    ArchonLoadMoreListener(PullRefreshHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadMore() {
        presenter.refreshableView.onLoadMore();
    }
}
