/*
 * Hides the regular hint layout with an animation when clicked.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

import com.torreto.lexue.teacher.util.ViewUtils;

class SyncClickListener implements View.OnClickListener {

    final HomeworkListActivity activity;

    SyncClickListener(HomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // regularHintShown works as a busy flag: it is set here and cleared by
        // SyncCallbackListener when the animation ends, so repeat clicks during the animation are
        // ignored.
        if (!activity.regularHintShown) {
            activity.regularHintShown = true;
            ViewUtils.hideWithAnimation(activity.hintLayout, new SyncCallbackListener(SyncClickListener.this));
        }
    }
}
