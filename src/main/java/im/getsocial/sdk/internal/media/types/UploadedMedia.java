/*
 * Carries the url that LocalMediaStore.store gave back; MediaUploadBuilder never builds one for a
 * null url.
 */
package im.getsocial.sdk.internal.media.types;

/**
 * A media file after upload: the url it can be loaded from.
 */
public final class UploadedMedia {
    public final String url;

    public UploadedMedia(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
