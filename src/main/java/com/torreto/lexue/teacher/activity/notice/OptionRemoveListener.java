/*
 * Removes the option row it was built for and renumbers the remaining labels. It also pulls
 * selectedAmount down to the new option count, so the multiple-choice amount never exceeds the
 * options.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class OptionRemoveListener implements View.OnClickListener {
    private final View optionView;
    final NoticeVoteCreateFragment fragment;

    OptionRemoveListener(NoticeVoteCreateFragment fragment, View optionView) {
        this.fragment = fragment;
        this.optionView = optionView;
    }

    @Override
    public void onClick(View v) {
        fragment.optionContainer.removeView(optionView);
        fragment.refreshOptionLabels();
        fragment.selectedAmount = Math.min(fragment.selectedAmount, fragment.getOptionCount());
        fragment.refreshAmountText();
    }
}
