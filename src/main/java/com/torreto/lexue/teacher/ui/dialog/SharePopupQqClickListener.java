/*
 * Handles taps on the QQ entry: if QQ is installed it starts the share and then closes the popup;
 * otherwise it shows the QQ error toast and leaves the popup open.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SharePopupQqClickListener implements View.OnClickListener {
    final SharePopup owner;

    SharePopupQqClickListener(SharePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.shareApi.isInstall(owner.activity, SHARE_MEDIA.QQ)) {
            owner.shareVia(SHARE_MEDIA.QQ);
            owner.dismiss();
        } else {
            ToastUtils.showToast(SharePopup.qqErrorMessage);
        }
    }
}
