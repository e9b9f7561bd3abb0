package im.getsocial.sdk.internal.image.decoding;

/**
 * Turns downloaded image data into bitmaps for an image request.
 */
public interface BitmapDecoder {
}
