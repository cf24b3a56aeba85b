/*
 * Delivers a loaded batch of items to PullRefreshHelper's adapter and notifies its listeners. The
 * item count is read before addAll, so nofirst means the list held nothing before this batch. In
 * that case emptyListListener takes precedence over noDataListener; otherwise only noDataListener
 * is told.
 */
package com.torreto.lexue.teacher.archon;

import java.util.Collection;

class ArchonDataLoadedRunnable implements Runnable {
    final PullRefreshHelper presenter;
    private final Collection items;

    ArchonDataLoadedRunnable(PullRefreshHelper presenter, Collection items) {
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public void run() {
        boolean nofirst = presenter.getItemCount() == 0;
        presenter.refreshableView.onLoadComplete();
        //noinspection unchecked
        presenter.getAdapter().addAll(items);
        if (nofirst) {
            if (presenter.emptyListListener != null) {
                presenter.emptyListListener.onEmptyList();
            } else if (presenter.noDataListener != null) {
                presenter.noDataListener.onNoData();
            }
        } else {
            if (presenter.noDataListener != null) {
                presenter.noDataListener.onNoData();
            }
        }
    }
}
