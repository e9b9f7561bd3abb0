/*
 * Chooses which url field of MediaAttachmentData an upload fills.
 */
package im.getsocial.sdk.internal.media.model;

/**
 * Kind of media held by an attachment.
 */
public enum MediaKind {
    IMAGE,
    VIDEO
}
