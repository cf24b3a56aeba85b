/*
 * Cancel action of the delete popup; it dismisses the popup without sending any delete request.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class PostDialogCancelListener implements View.OnClickListener {

    final PostMenuController controller;

    PostDialogCancelListener(PostMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.deletePopup.dismiss();
    }
}
