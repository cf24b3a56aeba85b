/*
 * Posted by PullRefreshHelper.loadMore: clears loadingMore so loading can start again, then calls
 * refreshFinishListener.
 */
package com.torreto.lexue.teacher.archon;

class RefreshFinishRunnable implements Runnable {
    final PullRefreshHelper owner;

    RefreshFinishRunnable(PullRefreshHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadingMore = false;
        owner.refreshFinishListener.onRefreshFinished();
    }
}
