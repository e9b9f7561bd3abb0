/*
 * Stores an attachment's pending bytes through LocalMediaStore, with an extension chosen by kind,
 * and writes the url into the MediaAttachmentData that the attachment returns, in place. The
 * caller gets no result and sees success only as a filled url.
 */
package im.getsocial.sdk.internal.media.upload;

import im.getsocial.sdk.internal.media.model.MediaAttachmentData;
import im.getsocial.sdk.internal.media.model.MediaAttachmentModel;
import im.getsocial.sdk.internal.media.model.MediaKind;
import im.getsocial.sdk.internal.media.types.MediaUploadType;
import im.getsocial.sdk.internal.server.LocalMediaStore;
import im.getsocial.sdk.media.MediaAttachment;

/**
 * Uploads the raw bytes of an attachment and puts the resulting url into the attachment.
 */
public final class MediaUploader {

    /**
     * Does nothing for a null attachment or one that holds urls only.
     */
    public static void upload(MediaAttachment attachment, MediaUploadType type) {
        if (attachment == null) {
            return;
        }
        MediaAttachmentData data = attachment.getAttachmentData();
        MediaAttachmentModel model = data.getModel();
        if (model == null || model.getData() == null) {
            return;
        }
        // IMAGE is stored as png; VIDEO and anything else is stored as mp4.
        String url = LocalMediaStore.store(model.getData(), model.getKind() == MediaKind.IMAGE ? "png" : "mp4");
        // When the store gives null, the attachment keeps its previous url for that kind.
        if (url != null) {
            data.setUrl(model.getKind(), url);
        }
    }
}
