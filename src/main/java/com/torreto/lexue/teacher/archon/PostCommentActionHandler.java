/*
 * Routes comment interactions from TopicPostAdapter to PostMenuController. A tap on the user's own
 * comment toggles the delete popup, and a tap on someone else's comment prepares a reply. Taps on
 * a user open that user's album, and a long press toggles the copy popup. The controller's
 * isNormalMode and checkPostAvailable gate the reply and album actions.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.model.PostCommentModel;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.model.UserModel;

class PostCommentActionHandler implements TopicPostAdapter.CommentCallback {
    final PostMenuController controller;

    PostCommentActionHandler(PostMenuController controller) {
        this.controller = controller;
    }

    /**
     * Own comments always go to the delete popup. Other comments are handled only when
     * isNormalMode() returns true.
     */
    @Override
    public void onCommentClick(View clickSource, View itemView, PostCommentModel comment, int groupPosition, int childPosition) {
        if (comment.isOwn()) {
            //删除评论
            controller.toggleDeletePopup(itemView, comment, groupPosition);
        } else if (controller.isNormalMode()) {
            //非自己的评论
            PostModel topic = (PostModel) controller.adapter.getModel(groupPosition);

            // Every reply step below runs only when checkPostAvailable accepts this
            // topic.
            if (controller.checkPostAvailable(topic)) {
                // Reply setup selects the post and points the input at it and at the comment's
                // author. It then scrolls by an offset computed from the tapped view and its row.
                controller.adapter.setSelectedIndex(groupPosition);
                controller.commentInput.setPosition(groupPosition);
                controller.commentInput.setReplyTo(comment.getUser().getId(), comment.getUser().getRealName());
                controller.scrollDelayed(controller.computeScrollOffset(clickSource, itemView));
            }
        }
    }

    @Override
    public void onCommentUserClick(UserModel user) {
        if (controller.isNormalMode()) controller.openUserAlbum(user);
    }

    @Override
    public void onCommentUserLongClick(UserModel user) {
        // A long press on a user does the same as a plain tap.
        if (controller.isNormalMode()) controller.openUserAlbum(user);
    }

    @Override
    public void onCommentLongClick(View clickSource, View itemView, PostCommentModel comment, int groupPosition, int childPosition) {
        // The long press ignores isNormalMode and ownership, so any comment gets the copy popup.
        controller.toggleCopyPopup(itemView, comment, groupPosition);
    }
}
