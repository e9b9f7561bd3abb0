/*
 * Maps the three role constants to the integer wire values 0 to 2.
 */
package im.getsocial.sdk.internal.entity;

/**
 * Wire values of member roles (as Role's).
 */
public enum InternalRole {
    OWNER(0),
    ADMIN(1),
    MEMBER(2);

    public final int value;

    InternalRole(int value) {
        this.value = value;
    }

    /** The constant with the value, or null. */
    public static InternalRole findByValue(int value) {
        // Linear scan over the constants; a value outside 0 to 2 returns null.
        for (InternalRole type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
