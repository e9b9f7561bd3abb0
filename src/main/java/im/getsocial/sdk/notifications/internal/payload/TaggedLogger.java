package im.getsocial.sdk.notifications.internal.payload;

/**
 * Holds a log tag together with a flag for whether logging is enabled.
 */
public class TaggedLogger {
    public final boolean enabled;
    public final String tag;

    public TaggedLogger(boolean enabled, String tag) {
        this.enabled = enabled;
        this.tag = tag;
    }

    public final String getTag() {
        return this.tag;
    }
}
