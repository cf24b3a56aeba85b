/*
 * Bound to the owning PostInputController; the clicked view is ignored, so every click has the
 * same effect.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class ArchonTypeClickListener implements View.OnClickListener {
    final PostInputController owner;

    ArchonTypeClickListener(PostInputController controller) {
        owner = controller;
    }

    public void onClick(View view) {
        // Opens the owner's emoticon panel.
        owner.showPanel(PostInputController.MODE_EMOTICON);
    }
}
