/*
 * Wraps an UpdateGroupMembersQuery and forwards every getter and setter to it. Only create sets
 * the inner query, so on an instance made with the implicit constructor any of these methods
 * throws NullPointerException.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public class AddGroupMembersQuery {
    @Key("internalQuery")
    public UpdateGroupMembersQuery _internalQuery;

    public static AddGroupMembersQuery create(String groupId, UserIdList approvedUserIds) {
        AddGroupMembersQuery query = new AddGroupMembersQuery();
        query._internalQuery = UpdateGroupMembersQuery.create(groupId, approvedUserIds);
        return query;
    }

    public String getGroupId() {
        return _internalQuery.getGroupId();
    }

    public Role getRole() {
        return _internalQuery.getRole();
    }

    public MemberStatus getStatus() {
        return _internalQuery.getStatus();
    }

    public UserIdList getUsers() {
        return _internalQuery.getUsers();
    }

    /**
     * Returns this wrapper, not the inner query, so chaining stays on AddGroupMembersQuery.
     */
    public AddGroupMembersQuery withMemberStatus(MemberStatus status) {
        _internalQuery.withMemberStatus(status);
        return this;
    }

    public AddGroupMembersQuery withRole(Role role) {
        _internalQuery.withRole(role);
        return this;
    }

}
