/*
 * Ends HomeWorkManualSelectionActivity with result code 200 and no data Intent, so the caller gets
 * only the code.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class ManualSelectionFinishListener implements View.OnClickListener {
    final HomeWorkManualSelectionActivity activity;

    ManualSelectionFinishListener(HomeWorkManualSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(200);
        this.activity.finish();
    }
}
