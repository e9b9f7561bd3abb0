/*
 * Wraps avatar bytes for MediaUploadBuilder, which stores them as a png.
 */
package im.getsocial.sdk.internal.media.model;

/**
 * Image bytes of an avatar to be uploaded.
 */
public final class AvatarImage {
    public final byte[] bytes;

    public AvatarImage(byte[] bytes) {
        this.bytes = bytes;
    }

    public static AvatarImage fromBytes(byte[] bytes) {
        // Null bytes give a null image rather than an empty one.
        return bytes == null ? null : new AvatarImage(bytes);
    }

    public byte[] getBytes() {
        return bytes;
    }
}
