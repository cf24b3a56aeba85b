/*
 * Click handler for the close button of the homework reminder row.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.view.View;

class HomeworkCloseClickListener implements View.OnClickListener {
    final CircleHeaderView owner;

    HomeworkCloseClickListener(CircleHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.layoutListHeaderCircleRemindEventHomework.setVisibility(View.GONE);
        // With one row gone, at most one remains, so the divider is hidden too. refreshRemind then
        // collapses the reminder block if the notice row is hidden as well.
        this.owner.viewListHeaderCircleRemindEventDivider.setVisibility(View.GONE);
        if (this.owner.closedListener != null) {
            this.owner.closedListener.onHomeworkClosed();
        }
        this.owner.refreshRemind();
    }
}
