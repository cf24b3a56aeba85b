package com.torreto.lexue.teacher.adapter.circle;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.e;
import com.bumptech.glide.load.resource.b.b_2;

/**
 * Glide target for the single post image. Once the image is set, it resizes the surrounding frame
 * to match.
 */
class ImageTarget extends e {
    final CirclePostItem owner;

    ImageTarget(CirclePostItem owner, ImageView imageView) {
        super(imageView);
        this.owner = owner;
    }

    @Override
    public void a(b_2 resource, c_2<? super b_2> glideAnimation) {
        super.a(resource, glideAnimation);
        // The frame takes the image's LayoutParams instance, so the two views then share one
        // params object.
        this.owner.singleImageFrame.setLayoutParams(this.owner.singleImage.getLayoutParams());
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }
}
