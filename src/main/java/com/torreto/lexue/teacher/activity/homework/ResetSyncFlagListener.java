/*
 * Clears HomeworkListActivity's regularHintShown flag when an animation ends, so the hint can be
 * handled again afterwards.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.util.ViewUtils;

class ResetSyncFlagListener implements ViewUtils.AnimationListener {

    final HomeworkListActivity activity;

    ResetSyncFlagListener(HomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        activity.regularHintShown = false;
    }
}
