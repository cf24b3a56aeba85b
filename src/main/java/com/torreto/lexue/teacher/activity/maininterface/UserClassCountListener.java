/*
 * Same as ClassCountListener but reached through a UserClassesCallback: 0 and 8 are View.VISIBLE
 * and View.GONE, so the dot shows only for a positive count.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.ui.dialog.ClassSwitchPopup;

class UserClassCountListener implements ClassSwitchPopup.OnCountChangedListener {

    final UserClassesCallback owner;

    UserClassCountListener(UserClassesCallback callback) {
        owner = callback;
    }


    @Override
    public void onCountChanged(int count) {
        owner.owner.dotImage.setVisibility(count > 0 ? 0 : 8);
    }
}
