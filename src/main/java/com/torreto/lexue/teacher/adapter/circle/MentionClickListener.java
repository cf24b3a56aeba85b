/*
 * Handles taps on user links in a UsersTextView: the link is turned into a UserModel and reported
 * to the CommentCallback.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.widget.TextView;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.archon.RichTextArchon;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.ui.UsersTextView;

class MentionClickListener implements UsersTextView.UserClickListener {
    final CirclePostItem owner;
    private final TopicPostAdapter.CommentCallback callback;

    MentionClickListener(CirclePostItem owner, TopicPostAdapter.CommentCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onUserClick(TextView textView, RichTextArchon.UserLink user) {
        if (this.callback != null) {
            // Only the link's id and call are copied, exactly as in
            // CommentTextListener.onUserClick; other fields keep their defaults.
            UserModel model = new UserModel();
            model.setId(user.getId());
            model.setCall(user.getCall());
            this.callback.onCommentUserClick(model);
        }
    }
}
