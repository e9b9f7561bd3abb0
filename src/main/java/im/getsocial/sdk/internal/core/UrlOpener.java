/*
 * Failure to open is reported by throwing UnresolvableUrlException, a checked exception.
 */
package im.getsocial.sdk.internal.core;

import im.getsocial.sdk.internal.c.b.UnresolvableUrlException;

/**
 * Opens a url in an app or browser of the device.
 */
public interface UrlOpener {
    void open(String url) throws UnresolvableUrlException;
}
