/*
 * Ends a refresh in two steps: it stops the list view's refresh indicator, then tells the
 * refreshableView that refreshing is complete.
 */
package com.torreto.lexue.teacher.archon;

class ArchonRefreshDoneRunnable implements Runnable {
    final PullRefreshHelper presenter;

    ArchonRefreshDoneRunnable(PullRefreshHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.listView.refreshComplete();
        presenter.refreshableView.onRefreshComplete();
    }
}
