/*
 * Maps the two mention type constants to integer wire values.
 */
package im.getsocial.sdk.internal.entity;

/**
 * Wire values of mention types.
 */
public enum InternalMentionType {
    USER(0),
    APP(1);

    public final int value;

    InternalMentionType(int value) {
        this.value = value;
    }

    /** The constant with the value, or null. */
    public static InternalMentionType findByValue(int value) {
        // Linear scan over the constants; any value besides 0 and 1 returns null.
        for (InternalMentionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
