package com.torreto.lexue.teacher.activity.user;

import android.widget.CompoundButton;

import com.torreto.lexue.teacher.util.PasswordEncoder;

class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UserLoginActivity activity;

    ToggleCheckListener(UserLoginActivity userLoginactivity) {
        activity = userLoginactivity;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Passes the checked state straight through as the visibility flag for the password field.
        PasswordEncoder.setPasswordVisible(activity.passwordEdit, flag);
    }
}
