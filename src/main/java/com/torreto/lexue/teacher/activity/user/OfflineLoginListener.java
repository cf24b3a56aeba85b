/*
 * Replaces the offline screen with the login screen on click. finish() removes this screen, so
 * Back from login does not return here.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

class OfflineLoginListener implements android.view.View.OnClickListener {
    final UserOfflineActivity activity;

    OfflineLoginListener(UserOfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserLoginActivity.class));
        activity.finish();
    }
}
