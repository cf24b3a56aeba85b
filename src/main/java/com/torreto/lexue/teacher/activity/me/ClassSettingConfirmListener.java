/*
 * Confirm tap for the class number setting. It closes the loading dialog if it is showing;
 * otherwise it asks through showDialog for confirmation that the details cannot be changed after
 * submitting.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

class ClassSettingConfirmListener implements View.OnClickListener {

    final ClassSettingClassNumberActivity activity;

    ClassSettingConfirmListener(ClassSettingClassNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        } else {
            activity.showDialog("信息填写后不可修改，是否确认提交？");
        }
    }
}
