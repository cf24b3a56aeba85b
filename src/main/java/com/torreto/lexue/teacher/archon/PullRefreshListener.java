/*
 * Footer click handler of the pull-to-refresh list; each click posts RefreshDelayRunnable to run
 * 150 ms later on this thread's looper.
 */
package com.torreto.lexue.teacher.archon;

import android.os.Handler;

import com.torreto.lexue.teacher.ui.list.OnFooterClickListener;

class PullRefreshListener implements OnFooterClickListener {
    final PullRefreshHelper owner;

    PullRefreshListener(PullRefreshHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onFooterClick() {
        Handler refreshHandler = new Handler();
        refreshHandler.postDelayed(new RefreshDelayRunnable(this), 150L);
    }
}
