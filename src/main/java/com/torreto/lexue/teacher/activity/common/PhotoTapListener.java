/*
 * Closes the host activity when the user taps either on the photo or outside it, so any single tap
 * dismisses the image viewer.
 */
package com.torreto.lexue.teacher.activity.common;

import android.view.View;

import com.torreto.utils.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageViewerFragment fragment;

    PhotoTapListener(ImageViewerFragment imageViewerFragment) {
        fragment = imageViewerFragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        fragment.getActivity().finish();
    }

    @Override
    public void onOutsidePhotoTap() {
        fragment.getActivity().finish();
    }
}
