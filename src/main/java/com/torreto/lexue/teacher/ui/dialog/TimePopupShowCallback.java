/*
 * Clears the time popup's animating flag when its slide-in ends, so it can then be dismissed.
 */
package com.torreto.lexue.teacher.ui.dialog;

import com.torreto.lexue.teacher.util.ViewUtils;

class TimePopupShowCallback implements ViewUtils.AnimationListener {
    final TimePopup owner;

    TimePopupShowCallback(TimePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd() {
        owner.setAnimating(false);
    }
}
