/*
 * Follows one image upload during post creation. Each progress report advances the dialog, and an
 * error shows a toast and dismisses it. On completion it submits the post with the uploaded url
 * and this callback's position.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.archon.ImagePickerHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

class PostUploadCallback implements ImagePickerHelper.ImageUploadListener {

    final CirclePostCreateActivity activity;
    private final int position;

    PostUploadCallback(CirclePostCreateActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onUploadProgress(int uploaded, int total) {
        activity.dialog.advance();
    }

    @Override
    public void onUploadFinished(String url) {

        // The position is fixed at construction, so each callback submits with the slot it was
        // created for.
        activity.submitPost(0, url, 0, position);
    }

    @Override
    public void onUploadError(String error) {
        ToastUtils.showNetworkError();
        activity.dialog.dismiss();
    }
}
