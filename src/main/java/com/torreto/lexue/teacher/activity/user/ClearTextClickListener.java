/*
 * Clears the login screen's user name field by setting its text to an empty string.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    ClearTextClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.userNameEdit.setText("");
    }
}
