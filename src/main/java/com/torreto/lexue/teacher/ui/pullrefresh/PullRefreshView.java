/*
 * Holds only the callback interfaces used by PullToRefreshListView; the class itself has no state
 * or behavior.
 */
package com.torreto.lexue.teacher.ui.pullrefresh;

/**
 * Listeners of a PullToRefreshListView.
 */
public class PullRefreshView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public interface OnEmptyListener {
        void onEmpty();
    }
}
