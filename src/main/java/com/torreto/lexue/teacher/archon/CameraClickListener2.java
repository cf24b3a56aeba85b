/*
 * Camera choice of the image picker dialog: each click dismisses the dialog and, after
 * ImagePicker.DELAY_MS milliseconds, runs CameraCaptureRunnable on this thread's looper.
 */
package com.torreto.lexue.teacher.archon;

import android.os.Handler;
import android.view.View;

class CameraClickListener2 implements View.OnClickListener {
    final ImagePicker owner;

    CameraClickListener2(ImagePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Handler cameraHelper = new Handler();
        cameraHelper.postDelayed(new CameraCaptureRunnable(this), ImagePicker.DELAY_MS);
        owner.pickerDialog.dismiss();
    }
}
