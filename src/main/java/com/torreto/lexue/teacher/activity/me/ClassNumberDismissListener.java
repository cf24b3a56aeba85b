/*
 * Click handler that only dismisses the activity's loadingDialog, which must already exist when
 * the click arrives.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

class ClassNumberDismissListener implements View.OnClickListener {
    final ClassSettingClassNumberActivity activity;

    ClassNumberDismissListener(ClassSettingClassNumberActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.loadingDialog.dismiss();
    }
}
