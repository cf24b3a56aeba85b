/*
 * Forwards a tap on a post's expand control to the ExpandCallback with the post's text view, its
 * position, and an expanded flag fixed when the listener is built. A new listener is needed
 * whenever the flag must change.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.view.View;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;

class ExpandClickListener implements View.OnClickListener {
    private final TopicPostAdapter.ExpandCallback callback;
    private final int position;
    private final boolean expanded;
    final CirclePostItem owner;

    ExpandClickListener(CirclePostItem owner, TopicPostAdapter.ExpandCallback callback, int position, boolean expanded) {
        this.owner = owner;
        this.callback = callback;
        this.position = position;
        this.expanded = expanded;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            this.callback.onToggleRequest(this.owner.contentText, this.position, this.expanded);
        }
    }
}
