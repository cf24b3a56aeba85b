/*
 * Confirm button of the update dialog: it starts the APK download and dismisses the dialog. For a
 * forced update it also finishes the activity.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.view.View;

import com.torreto.lexue.teacher.model.VersionModel;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;

class UpdateConfirmClickListener implements View.OnClickListener {
    private final VersionModel version;
    private final boolean forceExit;
    private final Activity activity;
    private final MessageDialog dialog;

    UpdateConfirmClickListener(VersionModel version, boolean forceExit, Activity activity, MessageDialog dialog) {
        this.version = version;
        this.forceExit = forceExit;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The download runs from the application context, so finishing the activity right after
        // does not stop it.
        AppUpdater.downloadApk(version.getUrl());
        if (forceExit)
            activity.finish();
        dialog.dismiss();
    }
}
