/*
 * Glide module that sets RGB_565 decoding and the app's disk cache. It publishes the memory cache
 * size and the maximum texture size as static values that DrawableImageTarget reads.
 */
package com.torreto.lexue.teacher.module;

import android.content.Context;

import com.torreto.lexue.teacher.util.ActivityHelper;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {
    private static com.bumptech.glide.load.DecodeFormat decodeFormat = com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565;
    /**
     * Stays zero until Glide calls applyOptions.
     */
    public static int memoryCacheSize; // 内存缓存容量
    /**
     * Matches RGB_565, which stores each pixel in two bytes.
     */
    public static int bytesPerPixel = 2; // 每个像素所需的字节数
    public static int maxBitmapSize; // 设备可支持的最大纹理大小

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        builder.setDecodeFormat(decodeFormat).setDiskCache(new DiskCacheFactory(this));
        memoryCacheSize = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator(context).getMemoryCacheSize();
        maxBitmapSize = ActivityHelper.getMaxTextureSize();
    }

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide) {

    }
}
