package com.torreto.lexue.teacher.activity.system;

import android.view.Gravity;

import com.torreto.lexue.teacher.util.PasswordEncoder.LengthLimitFilter.PasswordVerifyCallback;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * Password verify result callback to process the verify.
 */
class SystemPasswordFirstVerifyListener implements PasswordVerifyCallback
{
    /**
     * Outer class instance.
     */
    final SystemPasswordActivity activity;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param activity The outer class instance.
     */
    SystemPasswordFirstVerifyListener(SystemPasswordActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Password verify result callback to process the verify.
     * 
     * @param state The first verify value.
     * @param length The second verify value.
     */
    @Override
    public void onLengthExceeded(int state, int length)
    {
        // Every call marks the old password field invalid and shows the maximum length message.
        // State and length do not change the outcome.
        ViewUtils.markInvalid(activity.oldPasswordEdit);
        ToastUtils.showToastWithGravity(SystemPasswordActivity.maxLengthMsg, Gravity.CENTER);
    }
}
