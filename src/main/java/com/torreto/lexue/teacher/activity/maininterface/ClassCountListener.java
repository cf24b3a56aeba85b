/*
 * Shows the title-bar dot while the class switch popup reports a positive count, and hides it
 * (GONE, freeing its space) at zero or below.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.view.View;

import com.torreto.lexue.teacher.ui.dialog.ClassSwitchPopup;

class ClassCountListener implements ClassSwitchPopup.OnCountChangedListener {

    final MainInterfaceFragment owner;

    ClassCountListener(MainInterfaceFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onCountChanged(int count) {
        owner.dotImage.setVisibility(count > 0 ? View.VISIBLE:View.GONE);
    }
}
