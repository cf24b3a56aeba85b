/*
 * Moves on from chapter choice. If at least one homework is selected, the list is passed as a
 * Serializable extra to the manual selection screen, which opens with request code 1000. Otherwise
 * the activity simply closes.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ChapterNextClickListener implements View.OnClickListener {
    final HomeWorkManualChoiceChapterActivity activity;

    ChapterNextClickListener(HomeWorkManualChoiceChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedHomework != null && activity.selectedHomework.size() > 0) {
            Intent intent = new Intent(activity, HomeWorkManualSelectionActivity.class);
            intent.putExtra("HOMEWORK_MODLE", (Serializable) activity.selectedHomework);
            activity.startActivityForResult(intent, 1000);
        } else {
            activity.finish();
        }
    }
}
