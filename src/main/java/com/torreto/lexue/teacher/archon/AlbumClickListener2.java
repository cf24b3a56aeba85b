/*
 * Album choice of the image picker dialog: each click dismisses the dialog at once and then runs
 * AlbumPickRunnable after ImagePicker.DELAY_MS milliseconds.
 */
package com.torreto.lexue.teacher.archon;

import android.os.Handler;
import android.view.View;

class AlbumClickListener2 implements View.OnClickListener {
    final ImagePicker owner;

    AlbumClickListener2(ImagePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // A Handler made here posts to this thread's looper, so the album opens only after the
        // dismiss below has been handled.
        Handler albumHelper = new Handler();
        albumHelper.postDelayed(new AlbumPickRunnable(this), ImagePicker.DELAY_MS);
        owner.pickerDialog.dismiss();
    }
}
