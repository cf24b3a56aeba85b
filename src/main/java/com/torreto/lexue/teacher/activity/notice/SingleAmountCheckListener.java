/*
 * Hides the amount stepper when the single-choice box becomes checked. Unchecking is ignored, and
 * the multiple-choice listener shows the stepper again.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;
import android.widget.CompoundButton;

class SingleAmountCheckListener implements CompoundButton.OnCheckedChangeListener {

    final NoticeVoteCreateFragment fragment;

    SingleAmountCheckListener(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.amountInputLayout.setVisibility(View.GONE);
        }
    }
}
