package im.getsocial.sdk.communities;

/**
 * Reasons for activity reporting can be of some predefined types.
 */
public enum ReportingReason {
    /**
     * Code may refer to these constants by name(), so renaming one changes that string.
     */
    SPAM,
    INAPPROPRIATE_CONTENT
}
