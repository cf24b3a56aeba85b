/*
 * Handles a tap on one avatar in a post's like grid. The liker's UserModel is passed unchanged
 * from the PostLikeModel to the CommentCallback's user-click hook, the same hook that comment and
 * mention taps use.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.view.View;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.model.PostLikeModel;

class LikeAvatarClickListener implements View.OnClickListener {
    private final TopicPostAdapter.CommentCallback callback;
    private final PostLikeModel model;
    final CirclePostView owner;

    LikeAvatarClickListener(CirclePostView owner, TopicPostAdapter.CommentCallback callback, PostLikeModel model) {
        this.owner = owner;
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            this.callback.onCommentUserClick(this.model.getUser());
        }
    }
}
