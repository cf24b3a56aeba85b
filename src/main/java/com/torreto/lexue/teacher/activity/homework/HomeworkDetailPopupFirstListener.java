/*
 * Click handler for the popup's first button. It calls confirm() on deletePopup, whose result the
 * dismiss listener checks later.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class HomeworkDetailPopupFirstListener implements View.OnClickListener {
    final HomeworkDetailActivity activity;

    HomeworkDetailPopupFirstListener(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.deletePopup.confirm();
    }
}
