/*
 * Opens CircleLinkActivity in default mode for the owner's current link, and does nothing when no
 * link is set.
 */
package com.torreto.lexue.teacher.archon;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.circle.CircleLinkActivity;

class ArchonLinkClickListener implements View.OnClickListener {
    final PostInputController owner;

    ArchonLinkClickListener(PostInputController controller) {
        owner = controller;
    }

    public void onClick(View view) {
        if (owner.currentLink != null) {
            // The keyboard state is recorded before hiding it, so the record holds what the user
            // had open when leaving.
            owner.rememberKeyboard();
            owner.hideKeyboard();
            owner.activity.startActivity(
                    (new Intent(owner.activity, CircleLinkActivity.class)).putExtra("EXTRA_MODEL", owner.currentLink).putExtra("EXTRA_MODE", CircleLinkActivity.MODE_DEFAULT)
            );
        }
    }
}
