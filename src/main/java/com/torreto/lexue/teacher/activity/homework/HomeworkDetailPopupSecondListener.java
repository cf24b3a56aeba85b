/*
 * Click handler for the popup's second button. It calls cancel() on deletePopup, the counterpart
 * of the first button's confirm().
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class HomeworkDetailPopupSecondListener implements View.OnClickListener {
    final HomeworkDetailActivity activity;

    HomeworkDetailPopupSecondListener(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.deletePopup.cancel();
    }
}
