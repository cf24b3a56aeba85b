/*
 * Click handler that passes the activity's class id and selected number to updateClassIndex, so
 * the update uses whatever is selected at click time.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

class ClassNumberConfirmListener implements View.OnClickListener {
    final ClassSettingClassNumberActivity activity;

    ClassNumberConfirmListener(ClassSettingClassNumberActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.updateClassIndex(activity.classId, activity.selectedNumber);
    }
}
