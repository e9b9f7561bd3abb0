package im.getsocial.sdk.internal.image.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of decoded bitmaps keyed by URI. Its bound is a total size in kilobytes, not a
 * number of entries.
 */
public class MemoryImageCache implements ImageCache {

    public LruCache<String, Bitmap> cache;

    public MemoryImageCache() {
        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024.0F);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        // With a 256 MB heap the limit is 262144 KB / 8 = 32768 KB.
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    @Override
    public final Bitmap get(String uri) {
        return cache.get(uri);
    }

    @Override
    public final void clear() {
        cache.evictAll();
    }

    @Override
    public final boolean contains(String uri) {
        // Keys that were never put and keys that were evicted both read as absent. A hit also
        // marks the entry as recently used.
        return cache.get(uri) != null;
    }

    @Override
    public final void put(String uri, Bitmap bitmap) {
        cache.put(uri, bitmap);
    }
}
