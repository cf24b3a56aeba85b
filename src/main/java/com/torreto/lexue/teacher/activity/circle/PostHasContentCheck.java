package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.archon.NavigationBarHelper;

/**
 * Finish guard for the create screen that bases its answer on the draft's content: text length,
 * mounted image count and attached link.
 */
class PostHasContentCheck implements NavigationBarHelper.FinishGuard {

    final CirclePostCreateActivity activity;

    PostHasContentCheck(CirclePostCreateActivity activity) {
        this.activity = activity;
    }

    // True while the post has text, images or a link
    @Override
    public boolean canFinish() {
        // The checks stop at the first true one, so a draft with empty text and one mounted image
        // returns true without looking at the link.
        return activity.postHelper.getInputLength() > 0 || activity.postHelper.getImageGrid().getMountedCount() > 0 || activity.postHelper.getLink() != null;
    }

}
