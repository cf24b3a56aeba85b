/*
 * Delete action of the delete popup. Depending on the type of data the popup holds, it asks the
 * server to delete either that post or that comment, then dismisses the popup without waiting for
 * the reply.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.PostCommentModel;
import com.torreto.lexue.teacher.model.PostModel;

class PostDeleteClickListener implements View.OnClickListener {
    final PostMenuController controller;

    PostDeleteClickListener(PostMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.deletePopup.getData() instanceof PostModel) {
            // Delete post
            PostModel post = (PostModel) controller.deletePopup.getData();
            DataService.Circle.deletePost(post.getId(), new PostDeleteCallback(this, post));
        } else if (controller.deletePopup.getData() instanceof PostCommentModel) {
            // Delete comment
            PostCommentModel comment = (PostCommentModel) controller.deletePopup.getData();
            // For a comment, the owning post is found by the position stored with the popup. The
            // adapter must not have shifted since toggleDeletePopup recorded that position.
            PostModel model = (PostModel) controller.adapter.getModel(
                    controller.deletePopup.getPosition());
            DataService.Circle.deletePostComment(comment.getId(),
                    new PostCommentDeleteCallback(this, model, comment));
        }
        // Dismissal starts before the server answers; PostDeleteCallback later checks whether it
        // has finished.
        controller.deletePopup.dismiss();
    }
}
