/*
 * Applies a date picked in ChoiceTimeDialog as the current mission's new deadline through
 * resetDeadline. The version id the dialog passes back is only logged.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.torreto.lexue.teacher.ui.dialog.ChoiceTimeDialog;

class VersionSelectListener implements ChoiceTimeDialog.OnDateSelectedListener {
    final ReadingSituationActivity activity;

    VersionSelectListener(ReadingSituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(String mVerId, String date) {
        System.out.println(activity.verId + ":mVerId----------show:" + mVerId);
        activity.resetDeadline(activity.missionId, date);
    }
}
