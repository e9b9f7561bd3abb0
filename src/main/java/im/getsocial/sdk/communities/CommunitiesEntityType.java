/*
 * Names the kinds of community entity, each tied to a fixed integer code, with no constant using
 * 5. findByValue scans all constants and returns null for an unmatched code such as 5 or 7.
 */
package im.getsocial.sdk.communities;

public enum CommunitiesEntityType {

    UNKNOWN(0),
    APP(1),
    TOPIC(2),
    GROUP(3),
    USER(4),
    ACTIVITY(6);

    public final int _value;

    public static CommunitiesEntityType findByValue(int value) {
        for (CommunitiesEntityType type : CommunitiesEntityType.values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        return null;
    }

    public final int getValue() {
        return _value;
    }

    CommunitiesEntityType(int value) {
        _value = value;
    }
}
