/*
 * Runnable that only clears PullRefreshHelper's refreshing flag, so the reset can be posted or
 * delayed.
 */
package com.torreto.lexue.teacher.archon;

class ArchonResetLoadingRunnable implements Runnable {
    final PullRefreshHelper presenter;

    ArchonResetLoadingRunnable(PullRefreshHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshing = false;
    }
}
