/*
 * Turns a tap that checks the close box into a confirmation prompt: the box is unchecked again and
 * the close dialog is shown instead.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.widget.CompoundButton;

class NoticeDetailCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NoticeDetailActivity activity;

    NoticeDetailCheckedListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The isEnabled test lets programmatic checks through, such as the confirm listener, which
        // disables the box before checking it.
        if (checked && activity.closeCheckBox.isEnabled()) {
            activity.closeCheckBox.setChecked(false);
            activity.showCloseDialog();
        }
    }
}
