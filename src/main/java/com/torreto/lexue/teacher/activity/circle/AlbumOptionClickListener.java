/*
 * Click handler that opens the activity's popup menu in its window; the chosen entry is acted on
 * when the menu is dismissed.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.view.View;

class AlbumOptionClickListener implements View.OnClickListener {

    final CircleMyAlbumActivity activity;

    AlbumOptionClickListener(CircleMyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupMenu.showInWindow();
    }
}
