package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Query to find group members.
 */
public class MembersQuery {

    /**
     * role, status and groupId all start null. role and status stay null until withRole or
     * withMemberStatus sets them.
     */
    @Key("role")
    public Role role;

    @Key("status")
    public MemberStatus status;

    @Key("groupId")
    public String groupId;

    public MembersQuery() {
    }

    /**
     * Finds members of the specific Group.
     *
     * @param groupId Group unique identifier.
     */
    public static MembersQuery ofGroup(String groupId) {
        // Only groupId is set here; add filters afterwards by chaining.
        return new MembersQuery(groupId);
    }

    /**
     * Get the role of group members
     *
     * @return role of group members
     */
    public Role getRole() {
        return role;
    }

    /**
     * Return member's status
     *
     * @return member's status
     */
    public MemberStatus getStatus() {
        return status;
    }

    /**
     * Get ID of group
     *
     * @return group id
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * Finds group members by membership status in the group.
     *
     * @param status Status in the group to filter by.
     */
    public MembersQuery withMemberStatus(MemberStatus status) {
        // Replaces any earlier status filter and returns this for chaining.
        this.status = status;
        return this;
    }

    /**
     * Finds group members by role.
     *
     * @param role Role to filter by.
     */
    public MembersQuery withRole(Role role) {
        // Replaces any earlier role filter and returns this.
        this.role = role;
        return this;
    }

    public MembersQuery(String groupId) {
        this.groupId = groupId;
    }
}
