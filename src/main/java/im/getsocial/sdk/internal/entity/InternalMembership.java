/*
 * Holds nullable Integer role and status values, a muted string and a Long badge count.
 */
package im.getsocial.sdk.internal.entity;

/**
 * A user's membership of a group: role and status values, invitation token and creation time.
 */
public final class InternalMembership {
    public Integer roleValue;
    public Integer statusValue;
    public String muted;
    public Long badgeCount;
}
