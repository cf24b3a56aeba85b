/*
 * Click on the delete menu button: calls the helper's DeleteClickCallback when one is set, then
 * always starts hiding the menu.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class DeleteMenuButtonListener implements View.OnClickListener {
    final DeleteMenuHelper owner;

    DeleteMenuButtonListener(DeleteMenuHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onDeleteClick();
        }
        owner.hide();
    }
}
