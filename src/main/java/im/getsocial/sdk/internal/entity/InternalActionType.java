/*
 * Maps each action constant to its integer wire value and back.
 */
package im.getsocial.sdk.internal.entity;

/**
 * Wire values of the actions that settings allow or restrict.
 */
public enum InternalActionType {
    FEED_POST(0),
    FEED_POST_INTERACT(1);

    public final int value;

    InternalActionType(int value) {
        this.value = value;
    }

    /** The constant with the value, or null. */
    public static InternalActionType findByValue(int value) {
        // Linear scan over the two constants; an unknown value such as 2 returns null, so callers
        // must check.
        for (InternalActionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
