/*
 * When the album popup menu closes, shows the activity's uploader, but only if the menu's selected
 * type is 1; any other selection does nothing here.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.widget.PopupWindow;

class AlbumPopupDismissListener implements PopupWindow.OnDismissListener {

    final CircleMyAlbumActivity activity;

    AlbumPopupDismissListener(CircleMyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.popupMenu.getSelectedType() == 1) {
            activity.uploader.show();
        }
    }

}
