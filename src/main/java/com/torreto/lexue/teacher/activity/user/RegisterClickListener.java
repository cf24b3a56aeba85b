/*
 * Opens the registration screen with request code 1000, so the login activity gets the result when
 * registration finishes.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    RegisterClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, com.torreto.lexue.teacher.activity.user.UserRegisterActivity.class);
        activity.startActivityForResult(intent, 1000);
    }
}
