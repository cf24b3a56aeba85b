package com.torreto.lexue.teacher.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f_2;
import com.torreto.lexue.teacher.module.DrawableImageTarget;

/**
 * Handles the first load, at the size given in onActivityCreated. When the bitmap size is known,
 * it issues the second load.
 */
class ImageLoadTarget extends DrawableImageTarget {
    private final f_2 request;
    final ImageViewerFragment fragment;

    ImageLoadTarget(ImageViewerFragment imageViewerFragment, ImageView imageView, f_2 request) {
        super(imageView);
        this.fragment = imageViewerFragment;
        this.request = request;
    }

    @Override
    public void onBitmapSize(int width, int height) {
        // Issues the request again with the reported width and height. ImageTarget then handles
        // the final success or failure.
        request.a(0.1f).e(width, height).b(new ImageTarget(this, b));
    }

    @Override
    public void onBitmapSet() {
        fragment.hideProgress();
        fragment.loaded = true;
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
        fragment.hideProgress();
        // Marking the load failed keeps long clicks from reaching the outer listener.
        fragment.loaded = false;
    }
}
