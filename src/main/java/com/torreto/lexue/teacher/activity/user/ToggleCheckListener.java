/*
 * Links a checkbox to the login password field. Each check change passes the new state to
 * PasswordEncoder.setPasswordVisible, so the field's visibility follows the box.
 */
package com.torreto.lexue.teacher.activity.user;

import android.widget.CompoundButton;

import com.torreto.lexue.teacher.util.PasswordEncoder;

class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UserLoginActivity activity;

    ToggleCheckListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean flag)
    {
        PasswordEncoder.setPasswordVisible(activity.passwordEdit, flag);
    }
}
