/*
 * Reports the outcome of a share started by SharePopup.shareVia as a toast: success, failure or
 * cancellation. Neither the platform nor the error is inspected, so every platform gets the same
 * three messages.
 */
package com.torreto.lexue.teacher.ui.dialog;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final SharePopup owner;

    ShareResultListener(SharePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.showToast(SharePopup.successMessage);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        ToastUtils.showToast(SharePopup.failedMessage);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showToast(SharePopup.cancelMessage);
    }
}
