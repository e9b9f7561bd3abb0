package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Query to remove one or multiple group members.
 */
public class RemoveGroupMembersQuery {
    /**
     * The no-argument constructor leaves both groupId and userIdList null.
     */
    @Key("groupId")
    public String groupId;

    @Key("userIdList")
    public UserIdList userIdList;

    public RemoveGroupMembersQuery() {
    }

    /**
     * The argument usersToRemove is stored in userIdList and returned by getUsers.
     */
    public RemoveGroupMembersQuery(String groupId, UserIdList usersToRemove) {
        this.groupId = groupId;
        this.userIdList = usersToRemove;
    }

    /**
     * Creates a query to delete one or multiple users.
     *
     * @param groupId     group ID
     * @param userIdList user id list to remove
     * @return query to remove group members
     */
    public static RemoveGroupMembersQuery create(String groupId, UserIdList userIdList) {
        return new RemoveGroupMembersQuery(groupId, userIdList);
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * The getter is named getUsers, while the field is userIdList.
     */
    public UserIdList getUsers() {
        return userIdList;
    }
}
