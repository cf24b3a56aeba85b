/*
 * Reacts to events from the vote image grid. Each change in the image set recomputes the grid's
 * height for the new count. Selection taps are ignored, and picker errors show the generic network
 * error toast.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

import com.torreto.lexue.teacher.archon.ImagePickerHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

class ImageGridListener implements ImagePickerHelper.ImagePickerListener{

    final NoticeVoteCreateFragment fragment;

    ImageGridListener(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(View v) {
        //ignore
    }

    @Override
    public void onImagesChanged(int newSize, int maxSize) {
        fragment.imageGrid.updateGridHeight();
    }

    @Override
    public void onError(String message) {
        ToastUtils.showNetworkError();
    }
}
