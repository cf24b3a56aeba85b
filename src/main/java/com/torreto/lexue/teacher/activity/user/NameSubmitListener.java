/*
 * Checks the entered name on click. The trimmed text is stored in activity.name. An empty name
 * gets a toast; otherwise a confirmation dialog warns that the name cannot be changed after it is
 * sent.
 */
package com.torreto.lexue.teacher.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;

class NameSubmitListener implements View.OnClickListener {
    final UserNameActivity activity;

    NameSubmitListener(UserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.name = activity.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.name)) {
            ToastUtils.showToast("您未填写姓名");
        } else if (activity.commonDialog != null && activity.commonDialog.isShowing()) {
            activity.commonDialog.dismiss();
        } else {
            activity.showConfirmDialog("信息填写后不可修改，是否确认提交？");
        }
    }
}
