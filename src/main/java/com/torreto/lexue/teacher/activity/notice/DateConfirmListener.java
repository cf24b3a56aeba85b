/*
 * Confirm button of the deadline picker. It accepts the chosen date-time only if it lies after the
 * current moment, then copies it into the date text and closes the picker. Otherwise the picker
 * stays open and the date error toast is shown.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;

import java.util.Calendar;

class DateConfirmListener implements View.OnClickListener {

    final NoticeVoteCreateFragment fragment;

    DateConfirmListener(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.datePicker.getDateTime().after(Calendar.getInstance())) {
            fragment.refreshDateText();
            fragment.datePicker.dismiss();
        } else {
            ToastUtils.showToast(NoticeVoteCreateFragment.DATE_ERROR_MESSAGE);
        }
    }
}
