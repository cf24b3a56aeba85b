/*
 * Tapping the deadline row opens the fragment's date-time picker, whose buttons are handled by the
 * date confirm and cancel listeners.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class DateClickListener implements View.OnClickListener {

    final NoticeVoteCreateFragment fragment;

    DateClickListener(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.datePicker.showInWindow();
    }
}
