/*
 * Contract for fetching a url at a requested width and height, reporting through separate success
 * and failure callbacks.
 */
package im.getsocial.sdk.internal.image.download;

import android.graphics.Bitmap;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;

/**
 * Downloads an image and decodes it at about the size asked for.
 */
public interface ImageDownloader {
    void download(String url, int reqWidth, int reqHeight, Callback<Bitmap> onSuccess, FailureCallback onFailure);
}
