/*
 * Turns base64 text into a Bitmap through Android's decoders.
 */
package im.getsocial.sdk.internal.unity;

import android.graphics.Bitmap;
import android.util.Base64;

/**
 * Decodes the base64 images that a wrapper sends.
 */
public final class Base64BitmapDecoder {

    private Base64BitmapDecoder() {
    }

    /** The image, or null when the text is not a base64 image. */
    public static Bitmap decodeBase64(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // decodeByteArray gives null for bytes that are valid base64 but not an image;
            // malformed base64 throws instead and lands in the catch.
            return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
