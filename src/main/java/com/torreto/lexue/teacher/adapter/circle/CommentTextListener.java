/*
 * Routes taps on a comment's text view. A tap on the text reports the comment with its post
 * position and comment index; a tap on a user link reports that user to the CommentCallback. Both
 * do nothing when no callback is set.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.widget.TextView;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.archon.RichTextArchon;
import com.torreto.lexue.teacher.model.PostCommentModel;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.ui.UserCommentTextView;

class CommentTextListener implements UserCommentTextView.UserCommentClickListener {
    private final TopicPostAdapter.CommentCallback callback;
    private final PostCommentModel model;
    private final int position;
    private final int subPosition;
    final CirclePostItem owner;

    CommentTextListener(CirclePostItem owner, TopicPostAdapter.CommentCallback callback, PostCommentModel model, int position, int subPosition) {
        this.owner = owner;
        this.callback = callback;
        this.model = model;
        this.position = position;
        this.subPosition = subPosition;
    }

    @Override
    public void onTextClick(TextView textView) {
        if (this.callback != null) {
            this.callback.onCommentClick(this.owner, textView, this.model, this.position, this.subPosition);
        }
    }

    @Override
    public void onUserClick(TextView textView, RichTextArchon.UserLink user) {
        if (this.callback != null) {
            // Only the link's id and call are copied; every other UserModel field keeps its
            // default.
            UserModel model = new UserModel();
            model.setId(user.getId());
            model.setCall(user.getCall());
            this.callback.onCommentUserClick(model);
        }
    }
}
