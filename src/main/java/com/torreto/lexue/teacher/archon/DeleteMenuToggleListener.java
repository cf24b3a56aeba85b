/*
 * Click listener set on the delete menu's own view, so any tap on it starts hiding the menu.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class DeleteMenuToggleListener implements View.OnClickListener {
    final DeleteMenuHelper owner;

    DeleteMenuToggleListener(DeleteMenuHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hide();
    }
}
