/*
 * Glide disk-cache factory with a byte size cap. It resolves its directory lazily through a
 * getter, by default as a subfolder named image_manager_disk_cache under the context's cache
 * directory.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

/**
 * Disk cache factory that places the cache in the application's cache directory.
 */
public final class DiskCacheFactory extends DiskLruCacheFactory {
    public DiskCacheFactory(final Context context) {
        // 262144000 bytes is 250 MiB (250 × 1024 × 1024).
        this(context, "image_manager_disk_cache", 262144000L);
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public DiskCacheFactory(final Context context, long diskCacheSize) {
        this(context, "image_manager_disk_cache", diskCacheSize);
    }

    @SuppressWarnings("SameParameterValue")
    public DiskCacheFactory(final Context context, final String diskCacheName,long diskCacheSize) {
        super(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                File cacheDirectory = context.getCacheDir();
                // A missing cache directory yields null, so no location is returned. A null name
                // means the cache root itself is used.
                if (cacheDirectory == null) {
                    return null;
                }
                if (diskCacheName != null) {
                    return new File(cacheDirectory, diskCacheName);
                }
                return cacheDirectory;
            }
        }, diskCacheSize);
    }
}
