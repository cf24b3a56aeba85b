/*
 * Click handler for the close button of the notice reminder row; it mirrors
 * HomeworkCloseClickListener.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.view.View;

class NoticeCloseClickListener implements View.OnClickListener {
    final CircleHeaderView owner;

    NoticeCloseClickListener(CircleHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.layoutListHeaderCircleRemindEventNotice.setVisibility(View.GONE);
        // The divider only sits between two rows, so it is hidden when either row closes.
        // refreshRemind then collapses the block if the homework row is gone too, and may fire
        // onAllClosed.
        this.owner.viewListHeaderCircleRemindEventDivider.setVisibility(View.GONE);
        if (this.owner.closedListener != null) {
            this.owner.closedListener.onNoticeClosed();
        }
        this.owner.refreshRemind();
    }
}
