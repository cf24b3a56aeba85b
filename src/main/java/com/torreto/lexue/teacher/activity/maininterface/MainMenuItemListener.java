/*
 * Click handler that calls confirm on the activity's exitDialog, the counterpart to
 * MainMenuClickListener's cancel. Whether the activity finishes is decided in
 * MainMenuDismissListener.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.view.View;

class MainMenuItemListener implements View.OnClickListener {
    final MainFragmentActivity mainActivity;

    MainMenuItemListener(MainFragmentActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.exitDialog.confirm();
    }
}
