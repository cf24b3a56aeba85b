/*
 * Long-press counterpart of ItemClickListener; it reports the item position to the TopicCallback.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.view.View;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;

class ItemLongClickListener implements View.OnLongClickListener {
    private final TopicPostAdapter.TopicCallback callback;
    private final int position;
    final CirclePostItem owner;

    ItemLongClickListener(CirclePostItem owner, TopicPostAdapter.TopicCallback callback, int position) {
        this.owner = owner;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.callback != null) {
            this.callback.onTopicItemLongClick(v, this.position);
        }
        // Resets the post text's click state even when there is no callback. Returning true
        // consumes the press, so no ordinary click follows.
        this.owner.contentText.resetClickState();
        return true;
    }
}
