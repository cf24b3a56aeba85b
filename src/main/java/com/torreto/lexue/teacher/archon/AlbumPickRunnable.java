/*
 * Opens the album with request code REQUEST_ALBUM, so the result goes to the picker's fragment
 * when it has one and to its activity otherwise.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.util.ActivityHelper;

class AlbumPickRunnable implements Runnable {
    final AlbumClickListener2 owner;

    AlbumPickRunnable(AlbumClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.fragment != null) {
            ActivityHelper.openAlbumForFragment(owner.owner.fragment, ImagePicker.REQUEST_ALBUM);
        } else {
            ActivityHelper.openAlbum(owner.owner.activity, ImagePicker.REQUEST_ALBUM);
        }
    }
}
