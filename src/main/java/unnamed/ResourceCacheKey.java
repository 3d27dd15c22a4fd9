/*
 * Cache key for a transformed Glide resource, combining source key, signature, target size,
 * optional transformation, options and decoded class. updateDiskCacheKey feeds these into a digest
 * in a fixed order, using a pooled buffer for the dimensions and a shared cache of class-name
 * bytes. equals and hashCode compare the same fields for in-memory lookups.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 已被转化的资源的存储键
 */
public final class ResourceCacheKey implements Key {
    /**
     * Shared by all keys. It holds the encoded names of up to 50 classes, so repeated digests skip
     * getName and re-encoding.
     */
    public static final LruCache<Class<?>, byte[]> CLASS_BYTE_CACHE = new LruCache<>(50L);
    public final ArrayPool arrayPool;
    public final Key sourceKey;
    public final Key signature; //签名
    public final int width;
    public final int height;
    public final Class<?> resourceClass;
    public final Options options;
    public final Transformation<?> transformation;

    public ResourceCacheKey(
            ArrayPool arrayPool,
            Key sourceKey,
            Key signature,
            int width,
            int height,
            Transformation<?> transformation,
            Class<?> decodedResourceClass,
            Options options) {
        this.arrayPool = arrayPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformation = transformation;
        this.resourceClass = decodedResourceClass;
        this.options = options;
    }

    //获取被解码的类的名字的字节数组，复用字节数组的逻辑
    private byte[] getResourceClassBytes() {
        // On a miss, the class name is encoded with Key's CHARSET and stored. A later call for the
        // same class returns the stored array.
        byte[] result = CLASS_BYTE_CACHE.get(resourceClass);
        if (result == null) {
            result = resourceClass.getName().getBytes(CHARSET);
            CLASS_BYTE_CACHE.put(resourceClass, result);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The array is borrowed from the pool and returned at the end, so no call allocates its
        // own. The array must not be kept after put.
        byte[] dimensions = arrayPool.get(8, byte[].class);
        // ByteBuffer writes big-endian, so width 100 and height 200 fill the buffer as 00 00 00 64
        // 00 00 00 C8.
        ByteBuffer.wrap(dimensions).putInt(width).putInt(height).array();
        // The update order is part of the key. Reordering these calls changes every digest, and
        // entries already written to disk would no longer be found.
        signature.updateDiskCacheKey(messageDigest);
        sourceKey.updateDiskCacheKey(messageDigest);
        messageDigest.update(dimensions);
        // A null transformation adds nothing to the digest, matching equals and hashCode, which
        // also treat it as optional.
        if (transformation != null) {
            transformation.updateDiskCacheKey(messageDigest);
        }
        options.updateDiskCacheKey(messageDigest);
        messageDigest.update(getResourceClassBytes());
        arrayPool.put(dimensions);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ResourceCacheKey) {
            ResourceCacheKey other = (ResourceCacheKey) o;
            // Only transformation is compared null-safely. A null in any other field of this key
            // makes equals throw NullPointerException.
            return height == other.height
                    && width == other.width
                    && Util.bothNullOrEqual(transformation, other.transformation)
                    && resourceClass.equals(other.resourceClass)
                    && sourceKey.equals(other.sourceKey)
                    && signature.equals(other.signature)
                    && options.equals(other.options);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        // Skipping a null transformation keeps hashes equal for keys that equals treats as equal.
        if (transformation != null) {
            result = 31 * result + transformation.hashCode();
        }
        result = 31 * result + resourceClass.hashCode();
        result = 31 * result + options.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ResourceCacheKey{"
                + "sourceKey=" + sourceKey
                + ", signature=" + signature
                + ", width=" + width
                + ", height=" + height
                + ", decodedResourceClass=" + resourceClass
                + ", transformation='" + transformation + '\''
                + ", options=" + options
                + '}';
    }
}
