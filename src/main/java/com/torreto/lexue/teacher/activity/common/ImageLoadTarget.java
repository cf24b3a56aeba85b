/*
 * First stage of the viewer's two-step Glide load. Once the target reports the image size, it
 * reissues the fragment's request sized to fit. On failure it clears the fragment's progress view
 * and sets loaded to false.
 */
package com.torreto.lexue.teacher.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.torreto.lexue.teacher.module.DrawableImageTarget;

class ImageLoadTarget extends DrawableImageTarget {
    private final DrawableRequestBuilder request;
    final ImageViewerFragment fragment;

    ImageLoadTarget(ImageViewerFragment imageViewerFragment, ImageView imageView, DrawableRequestBuilder request) {
        super(imageView);
        this.fragment = imageViewerFragment;
        this.request = request;
    }

    @Override
    public void onBitmapSize(int width, int height) {
        // Reuses the same builder with a 10% thumbnail and the reported width and height, drawing
        // the result through an ImageTarget that shares this fragment.
        request.thumbnail(0.1f).override(width, height).into(new ImageTarget(this, view));
    }

    @Override
    public void onBitmapSet() {
        fragment.hideProgress();
        fragment.loaded = true;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        fragment.hideProgress();
        fragment.loaded = false;
    }
}
