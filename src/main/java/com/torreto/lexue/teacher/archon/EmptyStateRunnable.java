/*
 * Posted 250 ms after PullRefreshHelper.setAdapterModelAndCheck sets an adapter. When the list has
 * no items it calls the empty-list listener if set, otherwise the no-data listener, and it always
 * updates the footer state afterwards.
 */
package com.torreto.lexue.teacher.archon;

class EmptyStateRunnable implements Runnable {
    final PullRefreshHelper owner;

    EmptyStateRunnable(PullRefreshHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean itemIsEmpty = owner.getItemCount() == 0;
        if (itemIsEmpty) {
            if (owner.emptyListListener != null) {
                owner.emptyListListener.onEmptyList();
            } else if (owner.noDataListener != null) {
                owner.noDataListener.onNoData();
            }
        } else if (owner.noDataListener != null) {
            owner.noDataListener.onNoData();
        }
        owner.updateFooterState();
    }
}
