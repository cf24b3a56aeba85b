/*
 * Handles the minus button of the multiple-choice amount. It lowers the fragment's selectedAmount
 * by one, never below 2, and then redraws the shown number.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class AmountDecreaseListener implements View.OnClickListener {

    final NoticeVoteCreateFragment fragment;

    AmountDecreaseListener(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedAmount = Math.max(--fragment.selectedAmount, 2);
        fragment.refreshAmountText();
    }
}
