/*
 * Shows the amount stepper when the multiple-choice box becomes checked. Unchecking does nothing
 * here, because hiding the stepper is done by the single-choice listener when that box gets
 * checked.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;
import android.widget.CompoundButton;

class MultipleAmountCheckListener implements CompoundButton.OnCheckedChangeListener {

    final NoticeVoteCreateFragment fragment;

    MultipleAmountCheckListener(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.amountInputLayout.setVisibility(View.VISIBLE);
        }
    }
}
