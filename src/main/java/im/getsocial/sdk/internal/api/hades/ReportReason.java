/*
 * Two report reasons; no other values can be sent.
 */
package im.getsocial.sdk.internal.api.hades;

/**
 * Why an activity is reported.
 */
public enum ReportReason {
    SPAM,
    INAPPROPRIATE_CONTENT
}
