/*
 * Group membership states, each tied to a fixed number; from maps a number back to its constant.
 */
package im.getsocial.sdk.communities;

/**
 * Status of a membership in a group.
 */
public enum MemberStatus {
    APPROVAL_PENDING(0),
    INVITATION_PENDING(1),
    MEMBER(2);

    public final int value;

    MemberStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * @return the status with the given value, or null if there is none.
     */
    public static MemberStatus from(int value) {
        // Linear search; an unknown value such as 5 gives null, which callers must check.
        for (MemberStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
