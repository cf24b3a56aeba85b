/*
 * Ends the delete menu's show animation by clearing DeleteMenuHelper.animating, which lets toggle,
 * show and hide run again.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.util.ViewUtils;

class ShowAnimationListener implements ViewUtils.AnimationListener {
    final DeleteMenuHelper owner;

    ShowAnimationListener(DeleteMenuHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd() {
        owner.animating = false;
    }
}
