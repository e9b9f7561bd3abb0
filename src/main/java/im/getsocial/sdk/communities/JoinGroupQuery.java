package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Wraps an UpdateGroupMembersQuery, and every accessor reads from or writes to that wrapped query.
 */
public class JoinGroupQuery {
    @Key("internalQuery")
    public UpdateGroupMembersQuery internalQuery;

    /**
     * Leaves internalQuery null, so getGroupId, getInvitationToken and withInvitationToken throw
     * NullPointerException until it is assigned.
     */
    public JoinGroupQuery() {
    }

    public JoinGroupQuery(String groupId) {
        // Targets only the current user, asking for role MEMBER with status APPROVAL_PENDING.
        internalQuery = UpdateGroupMembersQuery.create(groupId, UserId.currentUser().toUserIdList());
        internalQuery.withMemberStatus(MemberStatus.APPROVAL_PENDING);
        internalQuery.withRole(Role.MEMBER);
    }

    /**
     * Get ID of the group
     *
     * @return group id
     */
    public String getGroupId() {
        return internalQuery.getGroupId();
    }

    /**
     * Get invitation token
     *
     * @return invitation token
     */
    public String getInvitationToken() {
        return internalQuery.invitationToken;
    }

    /**
     * Set invitation token
     *
     * @param invitationToken invitation token
     * @return updated query
     */
    public JoinGroupQuery withInvitationToken(String invitationToken) {
        // The token is written directly onto the wrapped query, not stored in this object.
        internalQuery.invitationToken = invitationToken;
        return this;
    }
}
