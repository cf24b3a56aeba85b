package com.torreto.lexue.teacher.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Handles the load at the reported bitmap size. Its result decides the final loaded state.
 */
class ImageTarget extends com.bumptech.glide.g.b.e {
    final ImageLoadTarget parent;

    ImageTarget(ImageLoadTarget imageLoadTarget, ImageView imageView) {
        super(imageView);
        parent = imageLoadTarget;
    }

    @Override
    public void a(com.bumptech.glide.load.resource.b.b_2 resource,
            com.bumptech.glide.g.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> animation) {
        super.a(resource, animation);
        // Success or failure here overrides whatever ImageLoadTarget set earlier.
        parent.fragment.hideProgress();
        parent.fragment.loaded = true;
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
        parent.fragment.hideProgress();
        parent.fragment.loaded = false;
    }
}
