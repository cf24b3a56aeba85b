/*
 * Login button handler. Only when checkInput passes does it hide the keyboard from the password
 * field and start login; otherwise nothing happens.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.util.ActivityHelper;

class LoginClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    LoginClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        if (activity.checkInput())
        {
            ActivityHelper.hideKeyboard(activity.passwordEdit);
            activity.login();
        }
    }
}
