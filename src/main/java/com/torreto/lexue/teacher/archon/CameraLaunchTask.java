/*
 * Opens the camera through ActivityHelper with REQUEST_CODE_CAMERA, from the picker's fragment
 * when set and otherwise from its activity. It stores the returned path in the picker so that
 * restoreCameraImage can add that image once the result comes back.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.util.ActivityHelper;

class CameraLaunchTask implements Runnable {
    final CameraClickListener cameraClick;

    CameraLaunchTask(CameraClickListener cameraClick) {
        this.cameraClick = cameraClick;
    }

    @Override
    public void run() {
        if (cameraClick.picker.fragment != null) {
            cameraClick.picker.setCameraImagePath(ActivityHelper.openCameraForFragment(cameraClick.picker.fragment, ImagePickerHelper.REQUEST_CODE_CAMERA));
        } else {
            cameraClick.picker.setCameraImagePath(ActivityHelper.openCamera(cameraClick.picker.activity, ImagePickerHelper.REQUEST_CODE_CAMERA));
        }
    }
}
