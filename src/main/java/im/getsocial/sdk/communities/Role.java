package im.getsocial.sdk.communities;

/**
 * Role of a member in a group.
 */
public enum Role {
    OWNER(0),
    ADMIN(1),
    MEMBER(2);

    public final int value;

    Role(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * @return the role with the given value, or null if there is none.
     */
    public static Role from(int value) {
        for (Role role : values()) {
            if (role.value == value) {
                return role;
            }
        }
        return null;
    }
}
