/*
 * Click handler that dismisses the forgot-password activity's result dialog and changes no other
 * state.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class ForgetPasswordBackClickListener implements View.OnClickListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordBackClickListener(UserForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultDialog.dismiss();
    }

}
