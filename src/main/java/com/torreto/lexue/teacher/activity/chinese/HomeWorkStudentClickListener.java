/*
 * Hides the more menu when it exists, then opens HomeWorkChoiceStudentActivity for a result with
 * request code 1000. The current missionId is passed under the READING_SITUATION key.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.homework.HomeWorkChoiceStudentActivity;

class HomeWorkStudentClickListener implements View.OnClickListener {
    final ReadingSituationActivity activity;

    HomeWorkStudentClickListener(ReadingSituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // moreLayout can be null, so it is checked before hiding.
        if (activity.moreLayout != null)
            activity.moreLayout.setVisibility(View.GONE);
        Intent intent = new Intent(activity, HomeWorkChoiceStudentActivity.class);
        intent.putExtra("READING_SITUATION", activity.missionId);
        activity.startActivityForResult(intent, 1000);
    }
}
