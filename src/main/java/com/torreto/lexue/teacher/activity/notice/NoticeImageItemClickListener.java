/*
 * Opens the image viewer at the tapped grid cell, using the adapter position i as the start index
 * into the original-size image array.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.activity.common.ImageViewerActivity;
import com.torreto.lexue.teacher.model.ImageModel;
import com.torreto.lexue.teacher.model.NoticeModel;

class NoticeImageItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeDetailActivity activity;
    private final NoticeModel model;

    NoticeImageItemClickListener(NoticeDetailActivity activity, NoticeModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The index assumes grid order matches model.getImages(). For example, with three images,
        // tapping the second cell opens the viewer at index 1.
        ImageViewerActivity.start(activity, ImageModel.getOriginalArray(model.getImages()), i);
    }
}
