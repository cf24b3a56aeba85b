/*
 * Connects the delete item of the detail screen's menu to the activity's showDeleteDialog, so the
 * menu itself never deletes anything.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.archon.DeleteMenuHelper;

class NoticeDetailMenuCallback implements DeleteMenuHelper.DeleteClickCallback {
    final NoticeDetailActivity activity;

    NoticeDetailMenuCallback(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick() {
        activity.showDeleteDialog();
    }
}
