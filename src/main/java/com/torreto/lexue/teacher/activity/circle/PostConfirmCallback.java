/*
 * Runs when the progress dialog confirms a finished post. It hides the keyboard, clears any
 * attached link, flags the main interface for a refresh, and closes the create screen with an OK
 * result.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.app.Activity;

import com.torreto.lexue.teacher.activity.maininterface.MainInterfaceFragment;
import com.torreto.lexue.teacher.ui.dialog.ProgressDialog;

class PostConfirmCallback implements ProgressDialog.ConfirmListener {

    final CirclePostCreateActivity activity;

    PostConfirmCallback(CirclePostCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

        activity.postHelper.hideKeyboard();

        if (activity.postHelper.hasLink()) {
            activity.postHelper.clearLink();
        }

        // The flag is static on MainInterfaceFragment, so it is set even though no fragment
        // instance is at hand here.
        MainInterfaceFragment.setPendingRefresh(true);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
