/*
 * Menu click handler that copies the menu link's URL to the clipboard, confirms this with the
 * shared copyText toast, and then hides the CircleLinkMenu.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

class ArchonShareClickListener implements android.view.View.OnClickListener {
    final CircleLinkMenu listener;

    ArchonShareClickListener(CircleLinkMenu listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.copyToClipboard(listener.linkModel.getUrl());
        ToastUtils.showToast(CircleLinkMenu.copyText);
        listener.hideMenu();
    }
}
