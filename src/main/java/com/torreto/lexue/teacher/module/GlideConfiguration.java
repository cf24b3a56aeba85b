package com.torreto.lexue.teacher.module;

import android.content.Context;

import com.torreto.lexue.teacher.util.ActivityHelper;

public class GlideConfiguration implements com.bumptech.glide.e.a_2 {
    private static com.bumptech.glide.load.a_2 decodeFormat = com.bumptech.glide.load.a_2.PREFER_RGB_565;
    public static int memoryCacheSize; // 内存缓存容量
    public static int bytesPerPixel = 2; // 每个像素所需的字节数
    public static int maxBitmapSize; // 设备可支持的最大纹理大小

    @Override
    public void a(Context context, com.bumptech.glide.n builder) {
        builder.a(decodeFormat).a(new DiskCacheFactory(this));
        memoryCacheSize = new com.bumptech.glide.load.b.b.o(context).a();
        maxBitmapSize = ActivityHelper.getMaxTextureSize();
    }

    @Override
    public void a(Context context, com.bumptech.glide.m glide) {

    }
}
