/*
 * Glide target for a post's single image. Once the drawable is set, it copies the layout
 * parameters of the owner's singleImage onto singleImageView, so the loaded view takes that view's
 * size and placement.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

class ImageTarget extends GlideDrawableImageViewTarget {
    final CirclePostItem owner;

    ImageTarget(CirclePostItem owner, ImageView imageView) {
        super(imageView);
        this.owner = owner;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        super.onResourceReady(resource, glideAnimation);
        this.owner.singleImageView.setLayoutParams(this.owner.singleImage.getLayoutParams());
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // A failed load is left entirely to Glide's default handling.
        super.onLoadFailed(e, errorDrawable);
    }
}
