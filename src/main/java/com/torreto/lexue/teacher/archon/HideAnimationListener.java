/*
 * Ends the delete menu's hide animation by clearing DeleteMenuHelper.animating, which lets toggle,
 * show and hide run again.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.util.ViewUtils;

class HideAnimationListener implements ViewUtils.AnimationListener {
    final DeleteMenuHelper owner;

    HideAnimationListener(DeleteMenuHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd() {
        owner.animating = false;
    }
}
