/*
 * Enumerates the share extra kinds that ReferralData2 lists in its extras field.
 */
package im.getsocial.sdk.invites.model;

public enum ShareExtra {
    EXTRA_SUBJECT,
    EXTRA_TEXT,
    EXTRA_STREAM,
    EXTRA_GIF,
    EXTRA_VIDEO
}
