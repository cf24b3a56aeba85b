/*
 * Cancel button of the deadline picker; it closes the picker and leaves the shown date text as it
 * was.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class DateCancelListener implements View.OnClickListener {

    final NoticeVoteCreateFragment fragment;

    DateCancelListener(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.datePicker.dismiss();
    }
}
