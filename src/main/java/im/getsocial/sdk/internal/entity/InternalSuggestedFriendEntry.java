/*
 * Pairs a user object with a nullable Integer count.
 */
package im.getsocial.sdk.internal.entity;

/**
 * A suggested friend and the number of friends in common.
 */
public final class InternalSuggestedFriendEntry {
    public InternalUser user;
    public Integer mutualCount;
}
