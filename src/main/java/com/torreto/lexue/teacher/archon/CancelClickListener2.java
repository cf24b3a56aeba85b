/*
 * Cancel choice of the image picker dialog; it only dismisses the dialog and opens neither the
 * camera nor the album.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final ImagePicker owner;

    CancelClickListener2(ImagePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.pickerDialog.dismiss();
    }
}
