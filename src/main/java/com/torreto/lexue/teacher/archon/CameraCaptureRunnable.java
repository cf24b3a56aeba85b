/*
 * Opens the camera with request code REQUEST_CAMERA for the picker's fragment when one is set and
 * for its activity otherwise, then keeps the returned string as the picker's image Uri.
 */
package com.torreto.lexue.teacher.archon;

import android.net.Uri;

import com.torreto.lexue.teacher.util.ActivityHelper;

class CameraCaptureRunnable implements Runnable {
    final CameraClickListener2 owner;

    CameraCaptureRunnable(CameraClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String left = owner.owner.fragment != null ? ActivityHelper.openCameraForFragment(owner.owner.fragment, ImagePicker.REQUEST_CAMERA) : ActivityHelper.openCamera(owner.owner.activity, ImagePicker.REQUEST_CAMERA);
        // compressImage and saveState later read this Uri to find the captured photo.
        owner.owner.imageUri = Uri.parse(left);
    }
}
