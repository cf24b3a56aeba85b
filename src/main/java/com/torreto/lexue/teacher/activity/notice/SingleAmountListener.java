/*
 * Tapping the single-choice row checks single and unchecks multiple, so only one mode is selected;
 * submitVote then sends an amount of 1.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class SingleAmountListener implements View.OnClickListener {

    final NoticeVoteCreateFragment fragment;

    SingleAmountListener(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.singleAmountCheck.setChecked(true);
        fragment.multipleAmountCheck.setChecked(false);
    }
}
