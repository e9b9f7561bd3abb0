package im.getsocial.sdk.internal.image.decoding;

/**
 * The decoder that image requests start with.
 */
public class DefaultBitmapDecoder implements BitmapDecoder {
}
