package com.torreto.lexue.teacher.module;

import java.io.File;

import com.torreto.lexue.teacher.application.AppConfig;

class DiskCacheFactory implements com.bumptech.glide.load.b.b.a_2.a_3 {

    final GlideConfiguration configuration;

    DiskCacheFactory(GlideConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public com.bumptech.glide.load.b.b.a_2 a() {
        File dir = new File(AppConfig.IMAGE_DIR);
        File result = dir;
        if (!dir.exists()) {
            result.mkdirs();
        }
        // 磁盘缓存 250 MB
        return com.bumptech.glide.load.b.b.g.a(result, 262144000);
    }
}
