/*
 * Builds Glide's disk cache as a size-limited LRU cache in the app's image directory, creating the
 * directory first when it does not exist yet.
 */
package com.torreto.lexue.teacher.module;

import java.io.File;

import com.torreto.lexue.teacher.application.AppConfig;

class DiskCacheFactory implements com.bumptech.glide.load.engine.cache.DiskCache.Factory {

    final GlideConfiguration configuration;

    DiskCacheFactory(GlideConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public com.bumptech.glide.load.engine.cache.DiskCache build() {
        File dir = new File(AppConfig.IMAGE_DIR);
        File result = dir;
        if (!dir.exists()) {
            result.mkdirs();
        }
        // 磁盘缓存 250 MB
        return com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.get(result, 262144000);
    }
}
