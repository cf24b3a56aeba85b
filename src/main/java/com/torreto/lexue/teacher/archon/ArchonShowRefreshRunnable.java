/*
 * Puts the helper's list view into the refreshing state when run, so showing the indicator can be
 * posted.
 */
package com.torreto.lexue.teacher.archon;

class ArchonShowRefreshRunnable implements Runnable {
    final PullRefreshHelper presenter;

    ArchonShowRefreshRunnable(PullRefreshHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.listView.setRefreshing(true);
    }
}
