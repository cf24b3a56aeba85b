/*
 * Handles the link menu's open action: it opens the menu's link URL through ActivityHelper in the
 * menu's activity, then hides the menu.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

import com.torreto.lexue.teacher.util.ActivityHelper;

/**
 * 链接菜单打开链接事件监听器
 */
class UrlOpenListener implements View.OnClickListener {

    final CircleLinkMenu dialog;

    /**
     * 构造一个文本菜单打开链接事件监听器
     *
     * @param dialog
     *            链接菜单对象
     */
    UrlOpenListener(CircleLinkMenu dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.openUrl(dialog.activity, dialog.linkModel.getUrl());
        dialog.hideMenu();
    }

}
