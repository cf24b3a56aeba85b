/*
 * Opens HomeWorkManualSelectionActivity when the activity's checkSelection passes. It sends the
 * activity's homeworkModels as a Serializable extra and waits for a result under request code
 * 1000.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ManualSelectionClickListener2 implements View.OnClickListener {

    final HomeworkManualQuestionActivity activity;

    ManualSelectionClickListener2(HomeworkManualQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkSelection()) {
            Intent intent = new Intent(activity, HomeWorkManualSelectionActivity.class);
            // The cast requires the list's runtime type to be Serializable.
            intent.putExtra("HOMEWORK_MODLE", (Serializable) activity.homeworkModels);
            activity.startActivityForResult(intent, 1000);
        }
    }
}
