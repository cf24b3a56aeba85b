/*
 * Length-limit callback that acts on the confirmation field. When its input goes past the filter's
 * maximum, it marks confirmEdit invalid and shows the same centred max-length toast as the
 * new-password callback.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.Gravity;

import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

class ForgetPasswordPhoneFailListener implements PasswordEncoder.LengthLimitFilter.PasswordVerifyCallback {

    final UserForgetPasswordActivity activity;

    ForgetPasswordPhoneFailListener(UserForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLengthExceeded(int len, int max) {
        ViewUtils.markInvalid(activity.confirmEdit);
        ToastUtils.showToastWithGravity(UserForgetPasswordActivity.maxPasswordError, Gravity.CENTER);
    }

}
