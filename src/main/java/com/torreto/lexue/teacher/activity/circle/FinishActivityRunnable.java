/*
 * Runnable that finishes the link activity held by its LinkTitleUpdater owner, posted for the
 * delayed close.
 */
package com.torreto.lexue.teacher.activity.circle;

class FinishActivityRunnable implements Runnable {

    final LinkTitleUpdater owner;

    FinishActivityRunnable(LinkTitleUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
