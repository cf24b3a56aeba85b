/*
 * Click listener that closes its CircleLinkMenu by calling hideMenu on every click, whatever view
 * was tapped.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final CircleLinkMenu owner;

    ActionClickListener(CircleLinkMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hideMenu();
    }
}
