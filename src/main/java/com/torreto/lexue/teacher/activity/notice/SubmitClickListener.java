/*
 * Submit button. It starts submission only when the fragment's validateInputs passes, so invalid
 * input never reaches the network or the progress dialog.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final NoticeVoteCreateFragment fragment;

    SubmitClickListener(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateInputs()) {
            fragment.submit();
        }
    }
}
