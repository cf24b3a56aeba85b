/*
 * Click handler for a popup menu entry that records the photo choice by calling selectPhoto on the
 * activity's popup menu.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.view.View;

class AlbumPostClickListener implements View.OnClickListener {

    final CircleMyAlbumActivity activity;

    AlbumPostClickListener(CircleMyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupMenu.selectPhoto();
    }
}
