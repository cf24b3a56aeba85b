/*
 * Glide transformation that cuts the centred square out of a bitmap and paints it as an
 * anti-aliased circle on an ARGB_8888 bitmap, taken from the pool when one is available.
 */
package com.torreto.lexue.teacher.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 圆形图片变换操作
 */
public class CircleCropTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is ignored; the result is always as wide and tall as the
        // source's shorter edge.
        return cropToCircle(pool, toTransform);
    }

    private static Bitmap cropToCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Stays null if any step fails, including running out of memory.
        Bitmap result = null;
        try {
            // For example, a 300x200 source gives edge 200, x 50 and y 0, so the middle 200x200 is
            // kept and the circle radius is 100.
            int edge = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - edge) / 2;
            int y = (source.getHeight() - edge) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, edge, edge);
            Bitmap circle = pool.get(edge, edge, Bitmap.Config.ARGB_8888);
            if (circle == null) {
                circle = Bitmap.createBitmap(edge, edge, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(circle);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            float radius = edge / 2.0f;
            canvas.drawCircle(radius, radius, radius, paint);
            // The crop can be the source itself, which belongs to the caller and must not be
            // recycled here.
            if (squared != source && !squared.isRecycled()) {
                squared.recycle();
            }
            result = circle;
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return result;
    }

    @Override
    public String getId() {
        // A constant id, so every instance shares one cache key.
        return getClass().getName();
    }
}
