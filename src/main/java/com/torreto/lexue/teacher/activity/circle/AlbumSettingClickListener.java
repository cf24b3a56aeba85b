/*
 * Click handler for the settings entry of the album popup menu, forwarding the tap to the menu's
 * selectSetting.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.view.View;

class AlbumSettingClickListener implements View.OnClickListener {

    final CircleMyAlbumActivity activity;

    AlbumSettingClickListener(CircleMyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupMenu.selectSetting();
    }
}
