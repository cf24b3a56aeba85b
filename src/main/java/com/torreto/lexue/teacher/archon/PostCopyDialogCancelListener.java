/*
 * Cancel action of the copy popup; it only dismisses the popup and leaves the clipboard untouched.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class PostCopyDialogCancelListener implements View.OnClickListener {

    final PostMenuController controller;

    PostCopyDialogCancelListener(PostMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.copyPopup.dismiss();
    }
}
