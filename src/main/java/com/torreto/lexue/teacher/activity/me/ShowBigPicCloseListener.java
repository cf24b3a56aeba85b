/*
 * Closes the big picture screen when its close view is tapped, finishing the activity without
 * setting a result.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

class ShowBigPicCloseListener implements View.OnClickListener {

    final SetShowBigPicActivity activity;

    ShowBigPicCloseListener(SetShowBigPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
