/*
 * Animation-end callback for hiding a CircleLinkMenu: it clears the menu's animating flag once the
 * hide animation finishes.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * 隐藏菜单动画回调
 */
class HideCallback implements ViewUtils.AnimationListener {

    final CircleLinkMenu dialog;

    /**
     * 构造一个菜单动画隐藏回调
     *
     * @param dialog
     *            链接菜单对象
     */
    HideCallback(CircleLinkMenu dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd() {
        dialog.animating = false;
    }

}
