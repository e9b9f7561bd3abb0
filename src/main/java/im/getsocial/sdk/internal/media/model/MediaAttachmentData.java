/*
 * Describes an attachment either by url or by bytes still to upload: the url constructor leaves
 * model null, and the model constructor leaves both urls null. MediaUploader later stores the
 * model's bytes and writes the returned url back through setUrl, so one object can end up holding
 * both.
 */
package im.getsocial.sdk.internal.media.model;

/**
 * Content of a media attachment: an image and/or video url, or media bytes waiting for upload.
 */
public final class MediaAttachmentData {
    public String imageUrl;
    public String videoUrl;
    public MediaAttachmentModel model;

    public MediaAttachmentData(String imageUrl, String videoUrl) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public MediaAttachmentData(MediaAttachmentModel model) {
        this.model = model;
    }

    public static MediaAttachmentData ofImage(byte[] image) {
        return new MediaAttachmentData(new MediaAttachmentModel(MediaKind.IMAGE, image));
    }

    public static MediaAttachmentData ofVideo(byte[] video) {
        return new MediaAttachmentData(new MediaAttachmentModel(MediaKind.VIDEO, video));
    }

    public static MediaAttachmentData ofImageUrl(String imageUrl) {
        return new MediaAttachmentData(imageUrl, null);
    }

    public static MediaAttachmentData ofVideoUrl(String videoUrl) {
        return new MediaAttachmentData(null, videoUrl);
    }

    /**
     * Any kind other than IMAGE, including null, reads videoUrl.
     */
    public String getUrl(MediaKind kind) {
        return kind == MediaKind.IMAGE ? imageUrl : videoUrl;
    }

    /**
     * Mirrors getUrl: only IMAGE writes imageUrl, and every other kind writes videoUrl.
     */
    public void setUrl(MediaKind kind, String url) {
        if (kind == MediaKind.IMAGE) {
            imageUrl = url;
        } else {
            videoUrl = url;
        }
    }

    public MediaAttachmentModel getModel() {
        return model;
    }
}
