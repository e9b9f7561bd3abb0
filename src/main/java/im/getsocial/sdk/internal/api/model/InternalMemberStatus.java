/*
 * Maps each membership status to a fixed int sent on the wire; findByValue scans values()
 * linearly, so 2 gives APPROVED while 3 or -1 gives null.
 */
package im.getsocial.sdk.internal.api.model;

/**
 * Wire values of membership statuses.
 */
public enum InternalMemberStatus {
    APPROVAL_PENDING(0),
    INVITATION_PENDING(1),
    APPROVED(2);

    public final int value;

    InternalMemberStatus(int value) {
        this.value = value;
    }

    /** The constant with the value, or null. */
    public static InternalMemberStatus findByValue(int value) {
        for (InternalMemberStatus type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
