/*
 * Routes clicks inside a post's rich text to the TopicPostAdapter topic callback. A tag span sends
 * its text to onTopicTagClick, a topic link span sends its text to onTopicTagLongClick, and plain
 * text or other span types do nothing. The callback is read at click time and may be null.
 */
package com.torreto.lexue.teacher.adapter;

import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.torreto.lexue.teacher.archon.RichTextArchon;
import com.torreto.lexue.teacher.ui.TopicContentTextView;

class TopicTextListener implements TopicContentTextView.OnTopicContentClickListener {
	final TopicPostAdapter owner;

	TopicTextListener(TopicPostAdapter owner) {
		this.owner = owner;
	}

	@Override public void onTextClick(TextView textView) {
		// no action on plain text click
	}

	@Override public void onTopicTagClick(TextView textView, RichTextArchon.TopicTagSpan span) {
		if (owner.topicCallback != null) {
			owner.topicCallback.onTopicTagClick(span.getText());
		}
	}

	@Override public void onSpanClick(TextView textView, ClickableSpan span) {
		if (span instanceof RichTextArchon.TopicLinkSpan) {
			RichTextArchon.TopicLinkSpan topicLink = (RichTextArchon.TopicLinkSpan) span;
			if (owner.topicCallback != null) {
				owner.topicCallback.onTopicTagLongClick(topicLink.getText());
			}
		}
	}
}
