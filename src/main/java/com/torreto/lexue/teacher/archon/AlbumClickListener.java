/*
 * Handles the album row of the camera/album menu. It dismisses the menu at once and, after
 * ImagePickerHelper.CLICK_DELAY_MS, runs an AlbumLaunchTask that opens the album picker.
 */
package com.torreto.lexue.teacher.archon;

import android.os.Handler;
import android.view.View;

class AlbumClickListener implements View.OnClickListener {
    final ImagePickerHelper picker;

    AlbumClickListener(ImagePickerHelper picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // Handler() binds to the calling thread's looper, so the launch runs on that thread after
        // the dismiss below has started.
        new Handler().postDelayed(
                new AlbumLaunchTask(this),
                ImagePickerHelper.CLICK_DELAY_MS);
        picker.cameraAlbumMenu.dismiss();
    }
}
