/*
 * On click, passes the situation screen's missionId straight to deleteMission, with no
 * confirmation step here.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

class ReloadSituationListener implements View.OnClickListener {
    final ReadingSituationActivity activity;

    ReloadSituationListener(ReadingSituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteMission(activity.missionId);
    }
}
