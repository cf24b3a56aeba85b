/*
 * Validates the reset form and sends the password change. The old password must be non-blank and
 * the two new entries must match exactly; otherwise the offending fields are marked and a toast
 * explains why. When both checks pass, the keyboard is hidden and both passwords are encoded with
 * PasswordEncoder before DataService.User.changePassword runs, with ResetPwdCallback reporting the
 * result.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

class ResetPwdClickListener implements View.OnClickListener {

    final ResetPwdActivity activity;

    ResetPwdClickListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //提交密码
        String old = activity.newPwdEdit.getText().toString();
        // old holds the first new password entry and αfter the repeated one; both are read before
        // the id is checked.
        String αfter = activity.newPwdReEdit.getText().toString();

        switch (v.getId()) {
            case R.id.btnResetPwdCommit://提交

                // Only the old password is trimmed for this check, so spaces alone count as empty.
                // The new entries are compared untrimmed.
                if ("".equals(activity.oldPwdEdit.getText().toString().trim())) {
                    ViewUtils.markInvalid(activity.oldPwdEdit);
                    ToastUtils.showToast(ResetPwdActivity.OLD_EMPTY_MSG);
                    return;
                }


                // Comparison is exact and case-sensitive: abc and abc match, abc and Abc do not.
                // Two empty new entries also pass.
                if (!old.equals(αfter)) {
                    ViewUtils.markInvalid(activity.newPwdEdit);
                    ViewUtils.markInvalid(activity.newPwdReEdit);
                    ToastUtils.showToast(ResetPwdActivity.DISAGREE_MSG);
                    return;
                }

                ActivityHelper.hideKeyboard(activity.newPwdReEdit);
                // 更新远程用户数据
                requestPasswordChange();

                break;
            default:
                break;
        }
    }

    /**
     * Reads the fields again rather than reusing old, so the old password sent is the untrimmed
     * text from oldPwdEdit.
     */
    private void requestPasswordChange() {
        DataService.User.changePassword(
                PasswordEncoder.encode(activity.oldPwdEdit.getText().toString()),
                PasswordEncoder.encode(activity.newPwdEdit.getText().toString()), new ResetPwdCallback(this));
    }
}
