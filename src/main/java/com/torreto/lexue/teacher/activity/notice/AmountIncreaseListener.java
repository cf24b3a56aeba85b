/*
 * Handles the plus button of the multiple-choice amount. It raises selectedAmount by one, capped
 * at the current option count, and then redraws the number.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class AmountIncreaseListener implements View.OnClickListener {

    final NoticeVoteCreateFragment fragment;

    AmountIncreaseListener(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedAmount = Math.min(++fragment.selectedAmount, fragment.getOptionCount());
        fragment.refreshAmountText();
    }
}
