package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

class ReloadSituationListener implements View.OnClickListener {
    final ReadingSituationActivity activity;

    ReloadSituationListener(ReadingSituationActivity readingsituationactivity) {
        activity = readingsituationactivity;
    }

    @Override
    public void onClick(View view) {
        // Calls deleteMission for the screen's current missionId.
        activity.deleteMission(activity.missionId);
    }
}
