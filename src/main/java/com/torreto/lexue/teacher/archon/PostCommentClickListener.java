/*
 * Opens the comment input for a post when the bar's comment action fires, but only in normal mode
 * and when the post accepts comments.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.model.PostModel;

class PostCommentClickListener implements CirclePostBar.OnLikeListener {

    final PostMenuController controller;

    PostCommentClickListener(PostMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onLike(int position) {
        PostModel post = (PostModel) controller.adapter.getModel(position);
        if (!controller.isNormalMode()) return;
        if (!controller.checkPostAvailable(post)) return;

        controller.commentInput.setPosition(position);
        controller.commentInput.clearReply();

        // The runnable negates the value, so this ends with scrollToPosition(0) after the delay.
        controller.scrollDelayed(0);
    }
}
