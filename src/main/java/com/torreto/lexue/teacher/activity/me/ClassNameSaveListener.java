/*
 * Save button handler for a class rename. It trims the field into activity.newName, then asks for
 * confirmation through showDialog, or warns in a centred toast when the name is empty.
 */
package com.torreto.lexue.teacher.activity.me;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;

class ClassNameSaveListener implements View.OnClickListener {

    final ClassNameChangeActivity activity;

    ClassNameSaveListener(ClassNameChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.newName = activity.nameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(activity.newName)) {
            // A tap while the dialog is already showing only closes it instead of opening a second
            // one.
            if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            } else {
                activity.showDialog("是否确认提交？");
            }

        } else {
            ToastUtils.showToastWithGravity("您还没有填写班级姓名", Gravity.CENTER);
        }
    }
}
