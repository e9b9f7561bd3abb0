package im.getsocial.sdk.media;

import android.graphics.Bitmap;
import android.util.Base64;

import im.getsocial.sdk.internal.media.model.MediaAttachmentData;
import im.getsocial.sdk.internal.media.model.MediaAttachmentModel;
import im.getsocial.sdk.internal.media.model.MediaKind;
import im.getsocial.sdk.internal.util.MediaLoader;

/**
 * A media attachment (image or video), that can be added to a
 * {@link im.getsocial.sdk.notifications.NotificationContent NotificationContent}.
 * Use one of the static factory methods to create a new MediaAttachment object:
 *
 * <pre>
 * MediaAttachment.image(bitmap);
 * MediaAttachment.imageUrl(url);
 * MediaAttachment.video(bytes);
 * MediaAttachment.videoUrl(url);
 * </pre>
 */

public final class MediaAttachment {

  /**
   * Holds the wrapped attachment data; every accessor reads from it, so a null here makes each
   * getter throw.
   */
  public final MediaAttachmentData _data;

  /**
   * Creates a MediaAttachment with an {@link Bitmap}.
   *
   * @param image Native object that should be encoded for attaching.
   * @return A media attachment that can be added to a
   * {@link im.getsocial.sdk.notifications.NotificationContent NotificationContent}.
   */
  public static MediaAttachment image(Bitmap image) {
    // The bitmap is encoded by the loader before wrapping, so the attachment keeps encoded bytes
    // rather than the bitmap itself.
    return new MediaAttachment(MediaAttachmentData.ofImage(MediaLoader.encodeBitmap(image)));
  }

  /**
   * Creates a MediaAttachment with an image URL.
   *
   * @param imageUrl URL of the image that should be attached.
   * @return A media attachment that can be added to a
   * {@link im.getsocial.sdk.notifications.NotificationContent NotificationContent}.
   */
  public static MediaAttachment imageUrl(String imageUrl) {
    return new MediaAttachment(MediaAttachmentData.ofImageUrl(imageUrl));
  }

  /**
   * Creates a MediaAttachment with a set of bytes, that represent a video.
   *
   * @param videoData Binary object that should be encoded for attaching.
   * @return A media attachment that can be added to a
   * {@link im.getsocial.sdk.notifications.NotificationContent NotificationContent}.
   */
  public static MediaAttachment video(byte[] videoData) {
    // The byte array is handed on as is; later changes by the caller to that array may be visible
    // through the attachment.
    return new MediaAttachment(MediaAttachmentData.ofVideo(videoData));
  }

  /**
   * Creates a MediaAttachment with a video URL.
   * @param videoUrl URL of the video that should be attached.
   * @return A media attachment that can be added to a
   * {@link im.getsocial.sdk.notifications.NotificationContent NotificationContent}.
   */
  public static MediaAttachment videoUrl(String videoUrl) {
    return new MediaAttachment(MediaAttachmentData.ofVideoUrl(videoUrl));
  }

  public MediaAttachment(MediaAttachmentData data) {
    _data = data;
  }

  public final String getImageUrl() {
    return _data.getUrl(MediaKind.IMAGE);
  }

  public final String getVideoUrl() {
    return _data.getUrl(MediaKind.VIDEO);
  }

  public final MediaAttachmentData getAttachmentData() {
    return _data;
  }

  /**
   * Returns Base64 text of the stored bytes only when a model exists and its kind matches the one
   * asked for; otherwise null, e.g. asking for VIDEO on an image attachment gives null.
   */
  public final String getEncodedData(final MediaKind kind) {
    final MediaAttachmentModel model = _data.getModel();
    if (model == null) {
      return null;
    }

    if (model.getKind() != kind) {
      return null;
    }

    // Base64.DEFAULT inserts line breaks in long output, so the result is not a single-line
    // string.
    return Base64.encodeToString(model.getData(), Base64.DEFAULT);
  }
}
