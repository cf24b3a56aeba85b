/*
 * Handles a click on a reading-situation row by passing the position the listener was built with
 * to the adapter's ItemClickListener, read at click time. Nothing happens when no listener is set.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;

class ReadingSituationClickListener implements View.OnClickListener {
    final ReadingSituationAdapter adapter;
    private final int position;

    ReadingSituationClickListener(final ReadingSituationAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(this.position);
        }
    }
}
