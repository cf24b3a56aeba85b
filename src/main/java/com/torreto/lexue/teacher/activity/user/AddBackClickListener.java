/*
 * Back button handler for the apply-list screen. It sets the activity result from the shared
 * changeFlag, count and intentAction fields, then always finishes.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

class AddBackClickListener implements View.OnClickListener {
    final UserMemberManageAddActivity activity;

    AddBackClickListener(UserMemberManageAddActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // A nonzero changeFlag returns result 66 with count as the NUM extra.
        if (activity.changeFlag != 0)
        {
            Intent intent = new Intent();
            activity.setResult(66, intent.putExtra("NUM", activity.count));
        }
        // A later setResult replaces the earlier one, so a non-empty intentAction makes the result
        // 777 even after a change.
        if (activity.intentAction != null && activity.intentAction.length() > 0)
            activity.setResult(777);
        activity.finish();
    }
}
