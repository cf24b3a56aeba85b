/*
 * Clears the share popup's animating flag when its slide-in ends, so dismiss and later show calls
 * are accepted again.
 */
package com.torreto.lexue.teacher.ui.dialog;

import com.torreto.lexue.teacher.util.ViewUtils;

class SharePopupShowCallback implements ViewUtils.AnimationListener {
    final SharePopup owner;

    SharePopupShowCallback(SharePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd() {
        owner.setAnimating(false);
    }
}
