/*
 * Tapping the multiple-choice row unchecks single choice and checks multiple, so only one of the
 * two boxes is checked; the check listeners then show the amount stepper.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class MultipleAmountListener implements View.OnClickListener {

    final NoticeVoteCreateFragment fragment;

    MultipleAmountListener(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.singleAmountCheck.setChecked(false);
        fragment.multipleAmountCheck.setChecked(true);
    }
}
