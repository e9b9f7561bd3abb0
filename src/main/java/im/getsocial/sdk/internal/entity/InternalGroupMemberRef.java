/*
 * Pairs a user object with its membership; either may be null.
 */
package im.getsocial.sdk.internal.entity;

/**
 * A group member: the user and the membership.
 */
public final class InternalGroupMemberRef {
    public InternalUser user;
    public InternalMembership membership;
}
