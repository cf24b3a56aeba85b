/*
 * Runs the PullRefreshHelper's refreshFinishListener when posted by a footer click, without
 * changing any loading flag.
 */
package com.torreto.lexue.teacher.archon;

class RefreshDelayRunnable implements Runnable {
    final PullRefreshListener owner;

    RefreshDelayRunnable(PullRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.refreshFinishListener.onRefreshFinished();
    }
}
