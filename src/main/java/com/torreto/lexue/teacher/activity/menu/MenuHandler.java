/*
 * Message code 10 closes the menu activity; any other code is ignored.
 */
package com.torreto.lexue.teacher.activity.menu;

import android.os.Handler;
import android.os.Message;

import com.torreto.lexue.teacher.R;

class MenuHandler extends Handler {
    final MenuActivity activity;

    MenuHandler(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                // close the menu with its exit animation
                activity.finish();
                // Android applies the override only when it is called right after finish, so this
                // must stay directly after that call.
                activity.overridePendingTransition(R.anim.anim_null, R.anim.anim_dele);
                break;
            default:
                break;
        }
    }
}
