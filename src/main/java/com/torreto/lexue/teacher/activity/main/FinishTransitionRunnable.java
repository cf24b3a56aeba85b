/*
 * Last step of the hide sequence: finishes the menu activity, then replaces its exit transition
 * with no enter animation and the fade_close exit.
 */
package com.torreto.lexue.teacher.activity.main;

import com.torreto.lexue.teacher.R;

class FinishTransitionRunnable implements Runnable {

    final HideItemsRunnable hideTask;

    FinishTransitionRunnable(HideItemsRunnable hideRunnable) {
        this.hideTask = hideRunnable;
    }

    @Override
    public void run() {
        hideTask.activity.finish();
        hideTask.activity.overridePendingTransition(0, R.anim.fade_close);
    }

}
