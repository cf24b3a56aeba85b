/*
 * Reports a tap on a post item to the TopicCallback with the item's position, which is captured
 * when the listener is created. Does nothing when no callback is set.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.view.View;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;

class ItemClickListener implements View.OnClickListener {
    private final TopicPostAdapter.TopicCallback callback;
    private final int position;
    final CirclePostItem owner;

    ItemClickListener(CirclePostItem owner, TopicPostAdapter.TopicCallback callback, int position) {
        this.owner = owner;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            this.callback.onTopicItemClick(v, this.position);
        }
    }
}
