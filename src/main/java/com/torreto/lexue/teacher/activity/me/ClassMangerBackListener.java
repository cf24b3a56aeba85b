/*
 * Back-button handler for the add-and-cancel class screen. It finishes the activity, first setting
 * result 333 if any class ids were removed or a non-empty picture path was recorded; otherwise the
 * result is left unchanged.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

class ClassMangerBackListener implements View.OnClickListener {

    final ClassMangerAddAndCancleActivity activity;

    ClassMangerBackListener(ClassMangerAddAndCancleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.removedClassIds && activity.removedClassIds.size() > 0) {
            activity.setResult(333);
        } else if (null != activity.changedPicture && !activity.changedPicture.equals("")) {
            activity.setResult(333);
        }
        activity.finish();
    }
}
