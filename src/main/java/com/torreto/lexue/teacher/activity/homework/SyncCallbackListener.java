/*
 * Runs after the regular hint has animated away. It records in preferences, keyed by the logged-in
 * teacher's id, that the hint was shown, then clears the activity's regularHintShown flag so a
 * later click can start the animation again.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.util.ViewUtils;

class SyncCallbackListener implements ViewUtils.AnimationListener {
    final SyncClickListener clickListener;

    SyncCallbackListener(SyncClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationEnd() {
        int teacherId = TeacherSession.getTeacher().getId();
        AppPreferences.markHomeworkRegularHintShown(teacherId);
        clickListener.activity.regularHintShown = false;
    }
}
