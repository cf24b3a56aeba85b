/*
 * Confirm button of the navigation confirm dialog; each click calls confirm on the dialog.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class PopupConfirmListener implements View.OnClickListener {
    final NavigationBarHelper owner;

    PopupConfirmListener(NavigationBarHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.confirmDialog.confirm();
    }
}
