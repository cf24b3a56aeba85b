/*
 * Reacts to the post input panel. Showing the panel flashes the submit button, while hiding it and
 * exceeding the length limit need no action here.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.archon.PostInputController;
import com.torreto.lexue.teacher.util.ViewUtils;

class PostImageListener implements PostInputController.PanelListener {

    final CirclePostCreateActivity activity;

    PostImageListener(CirclePostCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelHidden(int current, int max) {

    }

    @Override
    public void onPanelShown(int current, int max) {
        ViewUtils.flash(activity.submitButton);
    }

    /**
     * The length indicator already turns red; nothing more to do.
     */
    @Override
    public void onLengthExceeded(int limit, int length) {
    }

}
