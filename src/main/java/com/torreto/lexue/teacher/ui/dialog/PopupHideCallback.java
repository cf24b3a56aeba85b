/*
 * Clears the animating flag of its ActionPopupWindow owner when an animation ends; it closes
 * nothing itself.
 */
package com.torreto.lexue.teacher.ui.dialog;

import com.torreto.lexue.teacher.util.ViewUtils;

class PopupHideCallback implements ViewUtils.AnimationListener {
    final ActionPopupWindow owner;

    PopupHideCallback(ActionPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd() {
        owner.setAnimating(false);
    }
}
