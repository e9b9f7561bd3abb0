/*
 * Bundles the default image cache, which is the in-memory LRU cache, with the network downloader
 * and the main-thread dispatcher. The fields are public and non-final, so each component can be
 * replaced.
 */
package im.getsocial.sdk.internal.image.services;

import im.getsocial.sdk.internal.image.cache.ImageCache;
import im.getsocial.sdk.internal.image.cache.MemoryImageCache;
import im.getsocial.sdk.internal.image.dispatch.Dispatcher;
import im.getsocial.sdk.internal.image.dispatch.MainThreadDispatcher;
import im.getsocial.sdk.internal.image.download.ImageDownloader;
import im.getsocial.sdk.internal.image.download.NetworkImageDownloader;

public class ImageServices {

    public ImageCache imageCache = new MemoryImageCache();

    public ImageDownloader imageDownloader = new NetworkImageDownloader();

    public Dispatcher dispatcher = new MainThreadDispatcher();

}
