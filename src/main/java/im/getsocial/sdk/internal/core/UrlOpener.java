package im.getsocial.sdk.internal.core;

/**
 * Opens a url outside the app.
 */
public interface UrlOpener {
    void open(String url);
}
