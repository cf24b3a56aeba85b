/*
 * A grid cell that shows one post image loaded by URL, with a loading placeholder; run releases
 * the image view.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;

public class ImageItemView extends InflatedRelativeLayout implements Action {
    private ImageView imageGridItemCirclePostImage;

    public void setImage(String imageUrl) {
        if (BaseActivity.isContextAlive(getContext())) {
            // fitCenter keeps the whole image visible inside the cell, unlike the center-cropped
            // avatars. Nothing loads when BaseActivity.isContextAlive reports false.
            Glide.with(getContext()).load(imageUrl).fitCenter().crossFade().placeholder(R.drawable.image_loading).into(imageGridItemCirclePostImage);
        }
    }

    public ImageItemView(Context context) {
        super(context, R.layout.grid_item_circle_post_image);
        initViews();
    }

    private void initViews() {
        imageGridItemCirclePostImage = (ImageView) findViewById(R.id.imageGridItemCirclePostImage);
    }

    @Override
    public void run() {
        imageGridItemCirclePostImage = null;
    }
}
