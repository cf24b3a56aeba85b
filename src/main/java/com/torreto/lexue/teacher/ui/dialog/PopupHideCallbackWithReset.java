/*
 * When an animation ends, clears the ActionPopupWindow owner's animating flag, then closes it
 * through its dismissWithoutAnimation.
 */
package com.torreto.lexue.teacher.ui.dialog;

import com.torreto.lexue.teacher.util.ViewUtils;

class PopupHideCallbackWithReset implements ViewUtils.AnimationListener {
    final ActionPopupWindow owner;

    PopupHideCallbackWithReset(ActionPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd() {
        owner.setAnimating(false);
        owner.dismissWithoutAnimation();
    }
}
