/*
 * Second-stage Glide target that draws the sized image into the fragment's view. On success or
 * failure it hides the progress spinner and sets the fragment's loaded flag, which gates
 * long-press forwarding.
 */
package com.torreto.lexue.teacher.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final ImageLoadTarget parent;

    ImageTarget(ImageLoadTarget imageLoadTarget, ImageView imageView) {
        super(imageView);
        parent = imageLoadTarget;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
        super.onResourceReady(resource, animation);
        // Hiding progress also calls update on the fragment's zoom attacher after the new drawable
        // is set.
        parent.fragment.hideProgress();
        parent.fragment.loaded = true;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        parent.fragment.hideProgress();
        parent.fragment.loaded = false;
    }
}
