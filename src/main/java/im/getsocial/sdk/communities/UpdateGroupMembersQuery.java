package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Defines parameters for adding or updating group members.
 */
public class UpdateGroupMembersQuery {

    @Key("groupId")
    public String groupId;
    @Key("userIdList")
    public UserIdList userIdList;
    /**
     * Status and role both default to MEMBER. A query from create() with no with... calls
     * therefore asks for plain membership.
     */
    @Key("status")
    public MemberStatus status = MemberStatus.MEMBER;
    @Key("role")
    public Role role = Role.MEMBER;
    /**
     * This class has no setter for the token. CommunitiesRequestMapper reads and writes it
     * directly.
     */
    @Key("invitationToken")
    public String invitationToken;

    /**
     * Leaves groupId and userIdList null but keeps the MEMBER defaults for status and role.
     */
    public UpdateGroupMembersQuery() {

    }

    public UpdateGroupMembersQuery(String groupId, UserIdList userIdList) {
        this.groupId = groupId;
        this.userIdList = userIdList;
    }

    /**
     * Creates a new instance of {@link UpdateGroupMembersQuery} for specified {@link UserIdList}
     *
     * @param groupId    - the id of the group to change members
     * @param userIdList - the users whose membership should be changed.
     * @return - {@link UpdateGroupMembersQuery}
     */
    public static UpdateGroupMembersQuery create(String groupId, UserIdList userIdList) {
        return new UpdateGroupMembersQuery(groupId, userIdList);
    }

    /**
     * @return group for which members should be changed.
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * @return new member role.
     */
    public Role getRole() {
        return role;
    }

    /**
     * @return new member status.
     */
    public MemberStatus getStatus() {
        return status;
    }

    /**
     * @return Users to change the membership
     */
    public UserIdList getUsers() {
        return userIdList;
    }

    /**
     * Sets membership status of member which is being changed.
     *
     * @param status membership status.
     * @return this instance.
     */
    public UpdateGroupMembersQuery withMemberStatus(MemberStatus status) {
        // Mutates this instance and returns it, so chained calls all act on one query. Passing
        // null replaces the MEMBER default with null.
        this.status = status;
        return this;
    }

    /**
     * Sets new member role.
     *
     * @param role new member role
     * @return this instance
     */
    public UpdateGroupMembersQuery withRole(Role role) {
        this.role = role;
        return this;
    }

}
