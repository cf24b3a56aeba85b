/*
 * Closes the ImagePickerHelper's removeImageMenu dialog when the view it is set on is clicked.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ImagePickerHelper owner;

    DismissClickListener(ImagePickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.removeImageMenu.dismiss();
    }
}
