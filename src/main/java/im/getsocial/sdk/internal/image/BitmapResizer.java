/*
 * Contract for a resizer that exposes its target width and height and produces a resized bitmap.
 */
package im.getsocial.sdk.internal.image;

import android.graphics.Bitmap;

/**
 * Resizes a loaded bitmap to the size that an image request asks for.
 */
public interface BitmapResizer {
    int getWidth();

    int getHeight();

    Bitmap resize(Bitmap bitmap);
}
