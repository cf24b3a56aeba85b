/*
 * Length-limit callback for the new-password field. When input goes past the filter's maximum, it
 * marks the field invalid and shows the activity's shared max-length message in a centred toast.
 * The len and max arguments are not used in the message.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.Gravity;

import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

class ForgetPasswordFailListener implements PasswordEncoder.LengthLimitFilter.PasswordVerifyCallback {

    final UserForgetPasswordActivity activity;

    ForgetPasswordFailListener(UserForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLengthExceeded(int len, int max) {
        ViewUtils.markInvalid(activity.newPasswordEdit);
        ToastUtils.showToastWithGravity(UserForgetPasswordActivity.maxPasswordError, Gravity.CENTER);
    }

}
