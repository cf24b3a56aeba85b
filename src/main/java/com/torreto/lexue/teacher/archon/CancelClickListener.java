/*
 * Closes the camera/album menu without launching anything; it is the cancel row added in
 * ImagePickerHelper.initCameraMenu.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ImagePickerHelper picker;

    CancelClickListener(ImagePickerHelper picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.cameraAlbumMenu.dismiss();
    }
}
