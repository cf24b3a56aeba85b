package com.torreto.lexue.teacher.adapter.circle;

import android.view.View;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.model.PostCommentModel;

class CommentAuthorClickListener implements View.OnClickListener {

	final CirclePostView adapter;
	private final TopicPostAdapter.CommentCallback listener;
	private final PostCommentModel comment;


	CommentAuthorClickListener(CirclePostView adapter, TopicPostAdapter.CommentCallback listener, PostCommentModel model) {
		this.adapter = adapter;
		this.listener = listener;
		this.comment = model;
	}

	@Override
	public void onClick(View v) {
		// Hands the comment's author to the callback through onCommentUserClick. When the
		// callback is null, the click does nothing.
		if (listener != null) {
			listener.onCommentUserClick(comment.getUser());
		}
	}
}
