/*
 * Click handler that saves the class QR code to storage through the activity and records a save
 * event with the analytics tracker.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

import com.torreto.lexue.teacher.module.AnalyticsSetup;

class ClassQRCodeRefreshListener implements View.OnClickListener {

    final ClassQRCodeActivity activity;

    ClassQRCodeRefreshListener(ClassQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveQrCodeToStorage();
        AnalyticsSetup.EventTracker.userClassQrCodeSave();
    }
}
