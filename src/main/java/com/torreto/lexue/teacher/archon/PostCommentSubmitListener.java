/*
 * Sends a comment typed in the panel to the server for the post at the given adapter position,
 * with the reply id passed through unchanged.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.PostModel;

class PostCommentSubmitListener implements CommentPanel.OnSubmitListener {
    final PostMenuController controller;

    PostCommentSubmitListener(PostMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onSubmit(View v, int position, String comment, int replyId) {
        PostModel post = (PostModel) controller.adapter.getModel(position);
        DataService.Circle.commentPost(post.getId(), replyId, comment,
                new PostCommentCallback(this, post));
        // Toggles the panel the same way dismissCommentInput closes it. This happens right after
        // the request is queued, not when the reply arrives.
        controller.commentInput.toggleEmoticon();
    }
}
