/*
 * When the delete popup closes, this deletes the homework only if the popup's result is 1; any
 * other result deletes nothing.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.widget.PopupWindow;

class HomeworkDetailPopupDismissListener implements PopupWindow.OnDismissListener {
    final HomeworkDetailActivity activity;

    HomeworkDetailPopupDismissListener(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (this.activity.deletePopup.getResult() == 1)
            this.activity.deleteHomework();
    }
}
