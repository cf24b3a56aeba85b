/*
 * Cancel button of the navigation confirm dialog; each click calls cancel on the dialog.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
    final NavigationBarHelper owner;

    PopupCancelListener(NavigationBarHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.confirmDialog.cancel();
    }
}
