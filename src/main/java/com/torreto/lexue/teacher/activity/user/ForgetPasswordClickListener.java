/*
 * Opens the forgot-password screen. It passes the trimmed text of the user name field as the
 * userName extra; an empty field passes an empty string.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    ForgetPasswordClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, com.torreto.lexue.teacher.activity.user.UserForgetPasswordActivity.class);
        activity.startActivity(intent.putExtra("userName", new String(activity.userNameEdit.getText().toString().trim())));
    }
}
