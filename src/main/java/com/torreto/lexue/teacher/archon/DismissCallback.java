/*
 * Animation-end callback for a CircleLinkMenu dismissal: it clears the menu's animating flag once
 * the dismiss animation finishes.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * 菜单关闭消失动画回调
 */
class DismissCallback implements ViewUtils.AnimationListener {

    final CircleLinkMenu dialog;

    /**
     * 构造一个菜单关闭动画回调
     *
     * @param dialog
     *            链接菜单对象
     */
    DismissCallback(CircleLinkMenu dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd() {
        dialog.animating = false;
    }

}
