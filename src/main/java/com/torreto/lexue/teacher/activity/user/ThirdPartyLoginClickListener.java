/*
 * Each tap calls UserLoginActivity.servicePhone through ActivityHelper.callPhone and leaves the
 * login fields untouched.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.util.ActivityHelper;

class ThirdPartyLoginClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    ThirdPartyLoginClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        ActivityHelper.callPhone(activity, UserLoginActivity.servicePhone);
    }
}
