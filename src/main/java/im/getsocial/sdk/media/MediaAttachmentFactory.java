/*
 * Converts between public MediaAttachment objects and their internal MediaAttachmentData, wrapping
 * and unwrapping the same data instance with no copy.
 */
package im.getsocial.sdk.media;

import im.getsocial.sdk.internal.media.model.MediaAttachmentData;
import im.getsocial.sdk.internal.media.model.MediaKind;

public final class MediaAttachmentFactory {

  public static MediaAttachmentData unwrap(MediaAttachment mediaAttachment) {
    if (mediaAttachment == null) {
      return null;
    }

    return mediaAttachment.getAttachmentData();
  }

  public static MediaAttachment create(String imageUrl, String videoUrl) {
    // When neither URL is given, no attachment is made and callers get null rather than an empty
    // one.
    if (imageUrl == null && videoUrl == null) {
      return null;
    }

    return new MediaAttachment(new MediaAttachmentData(imageUrl, videoUrl));
  }

  public static String getEncodedData(MediaAttachment attachment, MediaKind kind) {
    // Returns null when the attachment has no model or holds one of another kind.
    return attachment.getEncodedData(kind);
  }

  public static MediaAttachment wrap(MediaAttachmentData attachment) {
    return new MediaAttachment(attachment);
  }
}
