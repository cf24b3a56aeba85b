/*
 * Sets selectedLevel to 1 when this button becomes checked. Unchecking changes nothing, so the
 * value comes from whichever level listener last saw a check: 1 here, 2 or 3 in the others.
 */
package com.torreto.lexue.teacher.activity.user;

import android.widget.CompoundButton;

class FirstLevelCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UserMemberManageSecondActivity activity;

    FirstLevelCheckListener(UserMemberManageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.selectedLevel = 1;
        }
    }
}
