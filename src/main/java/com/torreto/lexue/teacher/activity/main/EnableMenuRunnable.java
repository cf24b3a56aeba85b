/*
 * Last step of the reveal sequence: sets menuReady on the activity held by the reveal runnable, so
 * input is accepted.
 */
package com.torreto.lexue.teacher.activity.main;

class EnableMenuRunnable implements Runnable {

    final RevealItemsRunnable revealTask;

    EnableMenuRunnable(RevealItemsRunnable revealRunnable) {
        this.revealTask = revealRunnable;
    }

    @Override
    public void run() {
        revealTask.activity.menuReady = true;
    }

}
