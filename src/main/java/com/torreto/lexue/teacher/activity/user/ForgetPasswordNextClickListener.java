/*
 * Handles the new-password submit click. Only when the activity's checkInput passes does it hide
 * the soft keyboard from the new-password field and start resetPassword. A failed check changes
 * nothing here.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.util.ActivityHelper;

class ForgetPasswordNextClickListener implements View.OnClickListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordNextClickListener(UserForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkInput()) {
            ActivityHelper.hideKeyboard(activity.newPasswordEdit);
            activity.resetPassword();
        }
    }

}
