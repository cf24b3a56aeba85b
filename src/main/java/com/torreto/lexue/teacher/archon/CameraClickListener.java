/*
 * Handles the camera row of the camera/album menu. It dismisses the menu now and, after
 * ImagePickerHelper.CLICK_DELAY_MS, runs a CameraLaunchTask to open the camera.
 */
package com.torreto.lexue.teacher.archon;

import android.os.Handler;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final ImagePickerHelper picker;

    CameraClickListener(ImagePickerHelper picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        new Handler().postDelayed(
                new CameraLaunchTask(this),
                ImagePickerHelper.CLICK_DELAY_MS);
        picker.cameraAlbumMenu.dismiss();
    }
}
