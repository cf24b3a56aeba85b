/*
 * Runs when the time popup's slide-out ends: clears the animating flag, then closes the window for
 * real.
 */
package com.torreto.lexue.teacher.ui.dialog;

import com.torreto.lexue.teacher.util.ViewUtils;

class TimePopupHideCallback implements ViewUtils.AnimationListener {
    final TimePopup owner;

    TimePopupHideCallback(TimePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd() {
        owner.setAnimating(false);
        owner.dismissWithoutAnimation();
    }
}
