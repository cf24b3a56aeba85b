/*
 * Adapts Android's three-callback Animation.AnimationListener to a ViewUtils.AnimationListener
 * that only hears about the end; start and repeat events are dropped.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.view.animation.Animation;

import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * Hands the end of a view animation to a popup's ViewUtils.AnimationListener.
 */
class PopupAnimationListener implements Animation.AnimationListener {
    private final ViewUtils.AnimationListener listener;

    PopupAnimationListener(ViewUtils.AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs once for each finished animation; the wrapped listener is called without a null
        // check, so it has to be set.
        listener.onAnimationEnd();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
