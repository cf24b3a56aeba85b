/*
 * Glide transformation that scales a bitmap to cover the requested size and crops the overflow
 * evenly from both sides. It then paints the result as a rounded rectangle whose corner radii are
 * a fraction of the output width and height.
 */
package com.torreto.lexue.teacher.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 圆角图片变换操作
 */
public class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    /**
     * Fraction of width and height used for the corner radii; 0.15 by default.
     */
    private float radiusRatio = 0;

    public RoundedCornersTransformation(Context context, float radiusRatio) {
        super(context);
        this.radiusRatio = radiusRatio;
    }

    public RoundedCornersTransformation(Context context) {
        this(context, 0.15f);
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform, outWidth, outHeight, radiusRatio);
    }

    private static Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source, int targetWidth, int targetHeight, float radiusRatio) {
        if (source == null) {
            return null;
        }
        // Stays null if any step fails, including running out of memory.
        Bitmap result = null;
        try {
            float scaleWidth = 1.0f * targetWidth / source.getWidth();
            float scaleHeight = 1.0f * targetHeight / source.getHeight();
            int widthOffset = 0;
            int heightOffset = 0;
            // Scales by the larger of the two ratios so the image covers the target. For example,
            // 200x100 into 100x100 gives ratios 0.5 and 1.0, so the scale is 1.0, the scaled width
            // is 200 and widthOffset is 50, keeping x 50 to 150; with the 0.15 default both radii
            // are 15.
            if (scaleWidth > scaleHeight) {
                int sourceHeight = source.getHeight() * targetWidth / source.getWidth();
                heightOffset = (sourceHeight - targetHeight) / 2;
            } else {
                scaleWidth = scaleHeight;
                int sourceWidth = source.getWidth() * targetHeight / source.getHeight();
                widthOffset = (sourceWidth - targetWidth) / 2;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);
            // Scaling can return the source itself, hence the identity checks before recycling
            // below.
            Bitmap scaled = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            Bitmap cropped = Bitmap.createBitmap(scaled, widthOffset, heightOffset, targetWidth, targetHeight);

            result = pool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rect = new RectF(0.0f, 0.0f, targetWidth, targetHeight);
            // The radii scale separately, so a non-square target gets elliptical corners.
            canvas.drawRoundRect(rect, targetWidth * radiusRatio, targetHeight * radiusRatio, paint);
            if (scaled != source && !scaled.isRecycled()) {
                scaled.recycle();
            }
            if (cropped != source && !cropped.isRecycled()) {
                cropped.recycle();
            }
        } catch (OutOfMemoryError e) {
            result = null;
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    @Override
    public String getId() {
        // Includes the ratio so that transformations with different radii get separate cache keys.
        return getClass().getName() + radiusRatio;
    }
}
