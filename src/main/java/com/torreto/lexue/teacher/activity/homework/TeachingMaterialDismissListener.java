/*
 * Closes the activity's dialog without setting a book; this is the cancel path beside the confirm
 * listener.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class TeachingMaterialDismissListener implements View.OnClickListener {
    final HomeWorkTeachingMaterialManageActivity activity;

    TeachingMaterialDismissListener(HomeWorkTeachingMaterialManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
