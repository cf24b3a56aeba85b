/*
 * Click handler for requesting a code: sendCaptcha runs only after checkPhone accepts the phone
 * number.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class ForgetPasswordSubmitListener implements View.OnClickListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordSubmitListener(UserForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkPhone()) {
            activity.sendCaptcha();
        }
    }

}
