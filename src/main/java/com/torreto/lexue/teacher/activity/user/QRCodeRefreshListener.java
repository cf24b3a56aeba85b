/*
 * On click asks the activity to save the QR code, then records the QR-code-save analytics event.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.module.AnalyticsSetup.EventTracker;

class QRCodeRefreshListener implements View.OnClickListener {
    final UserQRCodeActivity activity;

    QRCodeRefreshListener(UserQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveQRCode();

        EventTracker.userSelfQrCodeSave();
    }
}
