/*
 * Handles taps on the WEIXIN_CIRCLE entry: if that app is installed it starts the share and then
 * closes the popup; otherwise it shows the WEIXIN_CIRCLE error toast and leaves the popup open.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SharePopupCircleClickListener implements View.OnClickListener {
    final SharePopup owner;

    SharePopupCircleClickListener(SharePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.shareApi.isInstall(owner.activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            owner.shareVia(SHARE_MEDIA.WEIXIN_CIRCLE);
            owner.dismiss();
        } else {
            ToastUtils.showToast(SharePopup.circleErrorMessage);
        }
    }
}
