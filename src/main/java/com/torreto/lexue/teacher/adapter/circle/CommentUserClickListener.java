/*
 * Routes taps on a comment's text widget to a TopicPostAdapter.CommentCallback. A tap on the body
 * passes the post view, the row layout, the comment and its two positions to onCommentClick. A tap
 * on a user link becomes onCommentUserClick instead. Each handler does nothing when the callback
 * is null.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.archon.RichTextArchon;
import com.torreto.lexue.teacher.model.PostCommentModel;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.ui.UserCommentTextView;

class CommentUserClickListener implements UserCommentTextView.UserCommentClickListener {

	final CirclePostView adapter;
	private final RelativeLayout        layout;
	private final TopicPostAdapter.CommentCallback          listener;
	private final PostCommentModel      model;
	/**
	 * Stored only to be passed back unchanged with each text click.
	 */
	private final int                                       position;
	private final int 										subPosition;

	CommentUserClickListener(CirclePostView adapter, TopicPostAdapter.CommentCallback listener, RelativeLayout layout, PostCommentModel model, int position, int subPosition) {
		this.adapter = adapter;
		this.listener = listener;
		this.layout = layout;
		this.model = model;
		this.position = position;
		this.subPosition = subPosition;
	}

	@Override
	public void onTextClick(TextView v) {
		if (listener != null) {
			listener.onCommentClick(adapter, layout, model, position, subPosition);
		}
	}

	@Override
	public void onUserClick(TextView v, RichTextArchon.UserLink link) {
		if (listener != null) {
			// Only the link's id and call are copied into a fresh UserModel, so the callback
			// receives a user with no other fields set here.
			UserModel user = new UserModel();
			user.setId(link.getId());
			user.setCall(link.getCall());
			listener.onCommentUserClick(user);
		}
	}
}
