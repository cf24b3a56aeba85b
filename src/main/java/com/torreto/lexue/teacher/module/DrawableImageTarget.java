/*
 * ImageView target that estimates the decoded drawable's memory use from its size and
 * GlideConfiguration's bytes-per-pixel figure. When that use exceeds the memory cache size, the
 * drawable is not displayed; instead onBitmapSize receives a proportionally reduced size for a
 * subclass to act on. Otherwise the drawable is shown and onBitmapSet fires. Sizes above the
 * maximum texture size also switch the view to a software layer.
 */
package com.torreto.lexue.teacher.module;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

/**
 * 可降低内存消耗的图像目标载体
 */
public class DrawableImageTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    /**
     * Empty hook; subclasses override it to handle the reduced size.
     */
    public void onBitmapSize(int width, int height) {

    }

    public void onBitmapSet() {

    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        int[] result = scaleToLimit(resource);
        if (result != null) {
            onBitmapSize(result[0], result[1]);
        } else {
            super.onResourceReady(resource, glideAnimation);
            onBitmapSet();
        }
    }

    private int[] scaleToLimit(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable) {
        if (drawable != null) {
            // 计算内存占用情况
            int resWidth = drawable.getIntrinsicWidth();
            int resHeight = drawable.getIntrinsicHeight();
            long consumes = resWidth * resHeight * GlideConfiguration.bytesPerPixel;
            // 如果大于内存缓存容量，则按比例计算缩小后的尺寸
            if (consumes > GlideConfiguration.memoryCacheSize) {
                // For example, with a cache of 8,000,000 bytes, a 4000x3000 image at 2 bytes per
                // pixel needs 24,000,000 bytes, so the scale is about 0.333 and the result is
                // 1333x1000.
                double scale = GlideConfiguration.memoryCacheSize * 1.0f / consumes;
                int height = (int) (resHeight * scale);
                int width = (int) (resWidth * scale);
                applySoftwareLayerIfNeeded(width, height);
                return new int[]{width, height};
            }
            applySoftwareLayerIfNeeded(resWidth, resHeight);
        }
        return null;
    }

    // 尺寸超过最大纹理大小时改用软件层绘制
    private void applySoftwareLayerIfNeeded(int width, int height) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if ((width > GlideConfiguration.maxBitmapSize || height > GlideConfiguration.maxBitmapSize)
                    && view.isHardwareAccelerated()) {
                // Nothing in this class switches the layer type back.
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }
}
