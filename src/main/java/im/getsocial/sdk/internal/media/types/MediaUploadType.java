/*
 * Given to the uploaders alongside the bytes of each upload.
 */
package im.getsocial.sdk.internal.media.types;

/**
 * What an uploaded media file is used for.
 */
public enum MediaUploadType {
    ACTIVITY_FEED,
    USER_AVATAR,
    CUSTOM_INVITE_IMAGE
}
