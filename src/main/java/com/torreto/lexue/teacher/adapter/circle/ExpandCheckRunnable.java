/*
 * Decides whether a post's text is long enough to need an expand toggle, and reports the outcome
 * to the ExpandCallback.
 */
package com.torreto.lexue.teacher.adapter.circle;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;

class ExpandCheckRunnable implements Runnable {
    private final TopicPostAdapter.ExpandCallback callback;
    private final int position;
    final CirclePostItem owner;

    ExpandCheckRunnable(CirclePostItem owner, TopicPostAdapter.ExpandCallback callback, int position) {
        this.owner = owner;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void run() {
        // More than 6 lines counts as long. With 7 lines, bindExpandListener is called with true
        // and the callback gets true; with 6 lines, the callback only gets false.
        boolean shouldExpand = this.owner.contentText.getLineCount() > 6;
        if (shouldExpand) {
            this.owner.bindExpandListener(this.callback, true, this.position);
        }
        if (this.callback != null) {
            this.callback.onExpandRequest(this.owner.contentText, this.position, shouldExpand);
        }
    }
}
