/*
 * Handles a long press on one comment and reports the comment, its post position and its index
 * among the comments to the CommentCallback.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.view.View;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.model.PostCommentModel;
import com.torreto.lexue.teacher.ui.UserCommentTextView;

class CommentLongClickListener implements View.OnLongClickListener {
    private final TopicPostAdapter.CommentCallback callback;
    private final int position;
    private final int subPosition;
    private final PostCommentModel model;
    private final UserCommentTextView textView;
    final CirclePostItem owner;

    CommentLongClickListener(CirclePostItem owner, TopicPostAdapter.CommentCallback callback, PostCommentModel model, int position, int subPosition, UserCommentTextView textView) {
        this.owner = owner;
        this.callback = callback;
        this.model = model;
        this.position = position;
        this.subPosition = subPosition;
        this.textView = textView;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.callback != null) {
            this.callback.onCommentLongClick(this.owner, v, this.model, this.position, this.subPosition);
        }
        // Runs even when no callback is set, so the text view's click state is reset after every
        // long press. Returning true consumes the press, so no ordinary click follows.
        this.textView.resetClickState();
        return true;
    }
}
