package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.util.ActivityHelper;

class LoginClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    LoginClickListener(UserLoginActivity userLoginactivity) {
        activity = userLoginactivity;
    }

    public void onClick(View view)
    {
        // Hides the keyboard and clears translucent status only when getContentView() returns
        // true. Otherwise the tap does nothing.
        if (activity.getContentView())
        {
            ActivityHelper.hideKeyboard(activity.passwordEdit);
            activity.clearTranslucentStatus();
        }
    }
}
