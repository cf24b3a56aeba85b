/*
 * Opens the image viewer for a notice's single picture. It passes the original-size array from
 * ImageModel.getOriginalArray and the start index 0.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

import com.torreto.lexue.teacher.activity.common.ImageViewerActivity;
import com.torreto.lexue.teacher.model.ImageModel;
import com.torreto.lexue.teacher.model.NoticeModel;

class NoticeImageClickListener implements View.OnClickListener {
    final NoticeDetailActivity activity;
    private final NoticeModel model;

    NoticeImageClickListener(NoticeDetailActivity activity, NoticeModel model) {
        this.activity = activity;
        // The model is captured when the listener is built, so later clicks show the images of the
        // notice that was bound at that time.
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ImageViewerActivity.start(activity, ImageModel.getOriginalArray(model.getImages()), 0);
    }
}
