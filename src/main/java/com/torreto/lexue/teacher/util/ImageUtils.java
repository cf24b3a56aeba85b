/*
 * Loads, scales, encodes, captures and blurs bitmaps, getting resources and content through the
 * application context from LeXue. decodeScaledBitmap reads an image's bounds first, then decodes
 * it with power-of-two sampling, and can finish with scaleBitmap for an exact size. encodeBitmap
 * turns a bitmap into JPEG Base64 text, and takeScreenshot draws a view into a new bitmap.
 * blurBitmap runs repeated box blurs through boxBlur on the pixel array of a copy.
 */
package com.torreto.lexue.teacher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.torreto.lexue.teacher.application.LeXue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ImageUtils {
    /**
     * JPEG quality on Bitmap.compress's 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 90;
    /**
     * A screenshot that is not full size is shrunk by this factor, small enough for an Intent.
     */
    private static final int SCREENSHOT_SHRINK = 4;

    /**
     * Returns null when the id names nothing BitmapFactory can decode.
     */
    public static Bitmap decodeResource(int resId) {
        return BitmapFactory.decodeResource(LeXue.getAppContext().getResources(), resId);
    }

    /**
     * Decodes the image with its longer side bounded by maxSize: exactly when exact, else to the
     * nearest power-of-two sampling. Null when it cannot be read.
     */
    public static Bitmap decodeScaledBitmap(Uri uri, int maxSize, boolean exact) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass fills only outWidth and outHeight and allocates no pixels; the
            // stream is spent, so it is opened again below.
            options.inJustDecodeBounds = true;
            InputStream in = LeXue.getAppContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample while the halved size still reaches maxSize, so the decoded
            // longer side stays at or above maxSize. For a 4000-pixel side and maxSize 1000,
            // 4000/2 and 4000/4 reach 1000 but 4000/8 does not, so the sample is 4 and the side
            // decodes to 1000; with 3900 the sample is 2 and the side is 1950.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = LeXue.getAppContext().getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // Without exact, the sampled bitmap can be almost twice maxSize; scaleBitmap trims it
            // to the bound.
            return exact ? scaleBitmap(bitmap, maxSize) : bitmap;
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Shrinks the bitmap so that its longer side is at most maxSize.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap == null) return null;
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Already small enough: the same object comes back and nothing is recycled.
        if (longer <= maxSize) return bitmap;
        // The aspect ratio is kept: 3000x2000 with maxSize 1000 gives a scale of 1/3 and 1000x667,
        // and Math.max(1, ...) stops a thin side from rounding to zero.
        float scale = maxSize / (float) longer;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // The input is recycled once a new bitmap is made, so callers must use only the returned
        // one.
        if (scaled != bitmap) bitmap.recycle();
        return scaled;
    }

    /**
     * The bitmap as JPEG in Base64, the form uploads travel in; null for no bitmap.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Draws the view into a bitmap, full size or shrunk.
     */
    public static Bitmap takeScreenshot(View view, boolean fullSize) {
        int shrink = fullSize ? 1 : SCREENSHOT_SHRINK;
        // Uses integer division by the shrink factor: a 1080x1920 view gives 270x480, and a side
        // smaller than the factor is kept at 1 pixel because createBitmap rejects zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth() / shrink), Math.max(1, view.getHeight() / shrink),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas draws the whole view into the smaller bitmap rather than only its
        // top-left part.
        canvas.scale(1f / shrink, 1f / shrink);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * A blurred copy: a box blur of the given radius run three times each way.
     */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        // Works on a mutable ARGB_8888 copy, so the source is left untouched.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so the result always ends in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts what it holds: with radius 2,
                // position 0 averages positions 0 to 2, so n = 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in 0 to 255, even though ARGB ints with high
                    // alpha are negative.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel is averaged on its own with integer division and then packed back
                // into ARGB.
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
