/*
 * Menu click handler that runs the CircleLinkMenu's item action and then hides the menu, in that
 * order.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class ArchonRetryClickListener implements android.view.View.OnClickListener {
    final CircleLinkMenu listener;

    ArchonRetryClickListener(CircleLinkMenu listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onItemAction();
        listener.hideMenu();
    }
}
