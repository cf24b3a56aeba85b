/*
 * Back handler for the member screen. It returns result 88 only when changed is set, then always
 * finishes.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final UserMemberManageActivity activity;

    BackClickListener(UserMemberManageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        if (activity.changed)
            activity.setResult(88);
        activity.finish();
    }
}
