/*
 * Runs when the progress dialog is confirmed after the vote is created. It flags the main
 * interface to refresh and then finishes the hosting activity.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.activity.maininterface.MainInterfaceFragment;
import com.torreto.lexue.teacher.ui.dialog.ProgressDialog;

class DialogFinishListener implements ProgressDialog.ConfirmListener {

    final NoticeVoteCreateFragment fragment;

    DialogFinishListener(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        MainInterfaceFragment.setPendingRefresh(true);
        fragment.getActivity().finish();
    }
}
