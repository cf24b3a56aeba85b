/*
 * Calls activity.login() again on click, so the user can retry login from the pending screen.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class PendingAuditRefreshListener implements View.OnClickListener {
    final UserPenddingAuditActivity activity;

    PendingAuditRefreshListener(UserPenddingAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.login();
    }
}
