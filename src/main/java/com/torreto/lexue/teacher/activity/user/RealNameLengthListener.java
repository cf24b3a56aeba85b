/*
 * Reacts when the real-name input goes over the limit enforced by
 * PasswordEncoder.LengthLimitFilter: it marks the name field invalid and shows a centered toast.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.Gravity;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

class RealNameLengthListener implements PasswordEncoder.LengthLimitFilter.PasswordVerifyCallback {
    final UserTeacherRegisterActivity activity;

    RealNameLengthListener(UserTeacherRegisterActivity userTeacherRegisterActivity) {
        this.activity = userTeacherRegisterActivity;
    }

    @Override
    public void onLengthExceeded(int i, int i2) {
        ViewUtils.markInvalid(this.activity.nameEdit);
        ToastUtils.showToastWithGravity("真实姓名不能超过 10 个汉字！", Gravity.CENTER);
    }
}
