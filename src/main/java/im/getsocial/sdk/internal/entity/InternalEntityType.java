/*
 * Maps each entity type constant to its integer wire value; the values skip 5.
 */
package im.getsocial.sdk.internal.entity;

/**
 * Wire values of entity types (as CommunitiesEntityType's).
 */
public enum InternalEntityType {
    UNKNOWN(0),
    APP(1),
    TOPIC(2),
    GROUP(3),
    USER(4),
    ACTIVITY(6);

    public final int value;

    InternalEntityType(int value) {
        this.value = value;
    }

    /** The constant with the value, or null. */
    public static InternalEntityType findByValue(int value) {
        // Linear scan; the value 5, or any other unlisted number, has no constant and yields null.
        for (InternalEntityType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
