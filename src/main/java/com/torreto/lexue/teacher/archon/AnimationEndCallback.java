/*
 * Runs when PanelSlideHelper's slide animation ends: it sets the bottom view to the target
 * visibility and clears the animating flag, which lets the helper accept the next expand or
 * collapse.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

import com.torreto.lexue.teacher.util.ViewUtils;

class AnimationEndCallback implements ViewUtils.AnimationListener {
    private final boolean visibleAfter;
    final PanelSlideHelper owner;

    AnimationEndCallback(PanelSlideHelper helper, boolean visibleAfter) {
        owner = helper;
        this.visibleAfter = visibleAfter;
    }

    @Override
    public void onAnimationEnd() {
        owner.bottomView.setVisibility(visibleAfter ? View.VISIBLE : View.GONE);
        owner.animating = false;
    }
}
