/*
 * Adds a new option row when the add row is tapped, as long as fewer than 15 options exist; at 15
 * it shows the option-limit toast instead.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;

class OptionAddListener implements View.OnClickListener {

    final NoticeVoteCreateFragment fragment;

    OptionAddListener(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getOptionCount() < 15) {
            fragment.addOption();
        } else {
            ToastUtils.showToast(NoticeVoteCreateFragment.OPTION_LIMIT_MESSAGE);
        }
    }
}
