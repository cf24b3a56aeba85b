/*
 * Dismisses the owning PostInputController's link dialog, whichever view was clicked.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class ArchonDismissClickListener implements View.OnClickListener {
    final PostInputController owner;

    ArchonDismissClickListener(PostInputController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View view) {
        owner.linkDialog.dismiss();
    }
}
