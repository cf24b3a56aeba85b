/*
 * Copies the text of the post or comment held by the copy popup to the clipboard, then shows a
 * confirmation toast and dismisses the popup.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

import com.torreto.lexue.teacher.model.PostCommentModel;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

class PostCopyClickListener implements View.OnClickListener {
    final PostMenuController controller;

    PostCopyClickListener(PostMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The data was stored by toggleCopyPopup. Data of any other type is not copied, but the
        // toast and the dismissal below run in every case.
        if (controller.copyPopup.getData() instanceof PostModel) {
            // Copy post
            ActivityHelper.copyToClipboard(((PostModel) controller.copyPopup.getData()).getContent());
        } else if (controller.copyPopup.getData() instanceof PostCommentModel) {
            // Copy comment
            ActivityHelper.copyToClipboard(((PostCommentModel) controller.copyPopup.getData()).getContent());
        }
        ToastUtils.showToast(PostMenuController.copyItemText);
        controller.copyPopup.dismiss();
    }
}
