/*
 * Stores avatar bytes through LocalMediaStore under a png extension and wraps the url it returns.
 */
package im.getsocial.sdk.internal.media.upload;

import im.getsocial.sdk.internal.media.model.AvatarImage;
import im.getsocial.sdk.internal.media.types.MediaUploadType;
import im.getsocial.sdk.internal.media.types.UploadedMedia;
import im.getsocial.sdk.internal.server.LocalMediaStore;

/**
 * Uploads image bytes (an avatar) and gives the uploaded media, or null when there is nothing to upload.
 */
public final class MediaUploadBuilder {

    public UploadedMedia upload(AvatarImage image, MediaUploadType type) {
        // A null wrapper and a wrapper around null bytes both count as nothing to upload.
        if (image == null || image.getBytes() == null) {
            return null;
        }
        String url = LocalMediaStore.store(image.getBytes(), "png");
        // A null url from the store also yields null.
        return url == null ? null : new UploadedMedia(url);
    }
}
