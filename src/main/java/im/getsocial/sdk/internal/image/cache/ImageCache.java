/*
 * Contract for storing, checking, fetching and clearing bitmaps keyed by a uri string.
 */
package im.getsocial.sdk.internal.image.cache;

import android.graphics.Bitmap;

/**
 * Cache of decoded images by url.
 */
public interface ImageCache {
    Bitmap get(String uri);

    void clear();

    boolean contains(String uri);

    void put(String uri, Bitmap bitmap);
}
