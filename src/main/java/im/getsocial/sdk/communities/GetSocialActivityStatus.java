/*
 * String constants for the values GetSocialActivity's status field can take; that field is a
 * String, so compare with equals.
 */
package im.getsocial.sdk.communities;

/**
 * Holds possible values for {@link GetSocialActivity#getStatus}.
 */
public class GetSocialActivityStatus {
    public static final String APPROVED = "approved";
    public static final String PENDING = "pending";
    public static final String REJECTED = "rejected";
    public static final String DELETED = "deleted";
}
