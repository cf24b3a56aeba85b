/*
 * Runs when the share popup's slide-out ends: clears the animating flag, then actually closes the
 * window.
 */
package com.torreto.lexue.teacher.ui.dialog;

import com.torreto.lexue.teacher.util.ViewUtils;

class SharePopupHideCallback implements ViewUtils.AnimationListener {
    final SharePopup owner;

    SharePopupHideCallback(SharePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd() {
        owner.setAnimating(false);
        owner.dismissWithoutAnimation();
    }
}
