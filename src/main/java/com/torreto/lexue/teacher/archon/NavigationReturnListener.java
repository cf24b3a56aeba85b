/*
 * Return button click listener that passes each click to NavigationBarHelper.handleBack.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class NavigationReturnListener implements View.OnClickListener {
    final NavigationBarHelper owner;

    NavigationReturnListener(NavigationBarHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.handleBack();
    }
}
