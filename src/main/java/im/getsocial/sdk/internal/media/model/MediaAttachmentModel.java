/*
 * Pairs media bytes with their kind, so that MediaUploader can pick png for IMAGE and mp4
 * otherwise; the array is kept as given, not copied.
 */
package im.getsocial.sdk.internal.media.model;

/**
 * Raw media bytes of an attachment that still has to be uploaded, with their kind.
 */
public final class MediaAttachmentModel {
    public final MediaKind kind;
    public final byte[] data;

    public MediaAttachmentModel(MediaKind kind, byte[] data) {
        this.kind = kind;
        this.data = data;
    }

    public MediaKind getKind() {
        return kind;
    }

    public byte[] getData() {
        return data;
    }
}
