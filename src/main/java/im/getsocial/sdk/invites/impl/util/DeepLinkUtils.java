/*
 * Static helpers for invite links: they put an uploaded image's url into link params or content in
 * place of raw bytes, and fill the placeholders of invite texts. IMAGE is the link param key that
 * holds bytes before upload and the url after putImage.
 */
package im.getsocial.sdk.invites.impl.util;

import im.getsocial.sdk.internal.media.types.UploadedMedia;
import im.getsocial.sdk.invites.impl.model.ReferralContent;

import java.util.Map;

/**
 * Invite link helpers: the image that the link params carry ("$image") and the placeholders of invite texts.
 */
public final class DeepLinkUtils {
    public static final String IMAGE = "$image";

    private DeepLinkUtils() {
    }

    /** The image bytes that the link params carry, or null. */
    public static byte[] toBytes(Map<String, Object> linkParams) {
        Object image = linkParams.get(IMAGE);
        // Anything that is not a byte array, such as a url string that putImage already stored,
        // gives null.
        return image instanceof byte[] ? (byte[]) image : null;
    }

    public static void attachImage(ReferralContent content, UploadedMedia media) {
        if (media != null) {
            content.imageUrl = media.getUrl();
        }
    }

    /** The link carries the uploaded image's url in place of its bytes. */
    public static void putImage(Map<String, Object> linkParams, UploadedMedia media) {
        if (media == null) {
            linkParams.remove(IMAGE);
        } else {
            linkParams.put(IMAGE, media.getUrl());
        }
    }

    /**
     * Fills the placeholders [APP_ID], [USER_NAME] and [INVITE_URL], and [key] for each link param; with
     * keepUnknown false, placeholders left without a value are removed.
     */
    public static String expand(String text, String projectId, String senderName, String url, Map<String, Object> linkParams,
                                boolean keepUnknown) {
        if (text == null) {
            return "";
        }
        // Fixed placeholders are filled first, then each link param, e.g. "Hi from [USER_NAME]:
        // [INVITE_URL] [code]" with senderName "Ann", url "u" and no params gives "Hi from Ann: u
        // " when keepUnknown is false.
        String result = text.replace("[APP_ID]", String.valueOf(projectId))
                .replace("[USER_NAME]", String.valueOf(senderName))
                .replace("[INVITE_URL]", String.valueOf(url));
        if (linkParams != null) {
            for (Map.Entry<String, Object> param : linkParams.entrySet()) {
                result = result.replace("[" + param.getKey() + "]", String.valueOf(param.getValue()));
            }
        }
        // The pattern only matches brackets holding letters, digits, '_' or '$', so "[my key]"
        // stays.
        return keepUnknown ? result : result.replaceAll("\\[[A-Za-z0-9_$]+\\]", "");
    }
}
