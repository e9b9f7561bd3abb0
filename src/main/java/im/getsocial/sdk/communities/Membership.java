package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * GetSocial group membership.
 * <p>
 * Each membership has a role and a status.
 */
@SuppressWarnings("UnusedDeclaration")
public class Membership {

    /**
     * All four fields are final and set only in the constructor. With no setters, a changed role
     * or status needs a new Membership.
     */
    @Key("role")
    public final Role role;
    @Key("status")
    public final MemberStatus status;
    @Key("invitationToken")
    public final String invitationToken;
    @Key("createdAt")
    public final long createdAt;

    /**
     * role and status come from separate enums, so swapping them will not compile. createdAt is
     * the only primitive.
     */
    public Membership(Role role, MemberStatus status, String invitationToken, long createdAt) {
        this.role = role;
        this.status = status;
        this.invitationToken = invitationToken;
        this.createdAt = createdAt;
    }

    /**
     * Gets the creation date of member
     *
     * @return Creation date of member.
     */
    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Gets membership invite token.
     *
     * @return invite token associated with the membership.
     */
    public String getInvitationToken() {
        return invitationToken;
    }

    /**
     * Gets membership role.
     *
     * @return Membership role.
     *
     * @see Role
     */
    public Role getRole() {
        return role;
    }

    /**
     * Gets membership status.
     *
     * @return Membership status.
     *
     * @see MemberStatus
     */
    public MemberStatus getStatus() {
        return status;
    }

}
