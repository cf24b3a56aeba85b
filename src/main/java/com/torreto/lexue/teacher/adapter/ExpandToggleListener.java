/*
 * Keeps a post's expand state in its pool handle's tag so it survives row recycling. The first
 * onExpandRequest records whether the text was expanded and, if so, collapses it; later requests
 * are ignored. Each toggle then flips the lock: locking expands the content, unlocking collapses
 * it.
 */
package com.torreto.lexue.teacher.adapter;

import android.widget.TextView;

import com.torreto.lexue.teacher.adapter.circle.CirclePostItem;
import com.torreto.lexue.teacher.model.DataPoolModel;

class ExpandToggleListener implements TopicPostAdapter.ExpandCallback {
	final TopicPostAdapter owner;
	private final DataPoolModel post;
	private final CirclePostItem holder;

	ExpandToggleListener(TopicPostAdapter owner, DataPoolModel post, CirclePostItem postItem) {
		this.owner = owner;
		this.post = post;
		this.holder = postItem;
	}

	@Override
	public void onExpandRequest(TextView textView, int position, boolean expanded) {
		if (post.getTag() == null) {
			post.setTag(new TopicPostAdapter.ExpandState(expanded, false));
			if (expanded) {
				// collapse the content
				holder.collapseContent();
			}
		}
	}

	@Override
	public void onToggleRequest(TextView textView, int position, boolean collapse) {
		TopicPostAdapter.ExpandState state = (TopicPostAdapter.ExpandState) post.getTag();
		// Toggles are ignored until an expand request has created the state.
		if (state != null) {
			if (state.isLocked()) {
				// unlock and collapse
				holder.collapseContent();
				state.setLocked(false);
			} else {
				// lock and expand
				holder.expandContent();
				state.setLocked(true);
			}
		}
	}
}
