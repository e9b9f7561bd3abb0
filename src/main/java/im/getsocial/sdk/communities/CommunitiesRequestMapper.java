/*
 * Static helpers that let other packages read and set fields of the communities query and identity
 * types, and wrap entity references into request objects. Each method is a single field read, a
 * null-guarded id lookup or a constructor call, and none keeps state. The id helpers go through
 * UserId.getFirstId, which builds a UserIdList and takes its first full id, so an id with a
 * provider comes back as provider:id.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.user.FriendListRequest;
import im.getsocial.sdk.communities.impl.EntityRef;

import java.util.Collections;
import java.util.List;

public final class CommunitiesRequestMapper {

    /**
     * Null in gives null out. Otherwise, for provider "email" and id "a" the result is "email:a".
     * With no provider the bare id is returned, and a UserId whose id is null resolves to the
     * current user's id.
     */
    public static String getFirstUserId(UserId userId) {
        if (userId == null) {
            return null;
        }
        return userId.getFirstId();
    }

    /**
     * There is no null guard here, so a null list throws NullPointerException. When the list has
     * no provider, the stored list itself is returned rather than a new one.
     */
    public static List<String> getFullUserIds(UserIdList userIdList) {
        return userIdList.getFullUserIds();
    }

    public static UserIdList toUserIdList(UserId userId) {
        if (userId == null) {
            return null;
        }
        return userId.toUserIdList();
    }

    public static String getActivitiesQueryValue(ActivitiesQuery activitiesQuery) {
        return activitiesQuery.tag;
    }

    public static EntityRef getActivitiesEntityRef(ActivitiesQuery activitiesQuery) {
        return activitiesQuery.entities;
    }

    public static UserId getActivitiesUserId(ActivitiesQuery activitiesQuery) {
        return activitiesQuery.author;
    }

    public static EntityRef getFollowersEntityRef(FollowersQuery followersQuery) {
        return followersQuery.ids;
    }

    /**
     * Returns null when no followedBy user was set; otherwise it returns the first full id, built
     * the same way as in getFirstUserId.
     */
    public static String getUsersFollowedById(UsersQuery usersQuery) {
        if (usersQuery.getFollowedBy() == null) {
            return null;
        }

        return usersQuery.getFollowedBy().getFirstId();
    }

    public static EntityRef getAnnouncementsEntityRef(AnnouncementsQuery announcementsQuery) {
        return announcementsQuery.entities;
    }

    public static EntityRef getFollowEntityRef(FollowQuery followQuery) {
        return followQuery.ids;
    }

    public static EntityRef getReactionsEntityRef(ReactionsQuery reactionsQuery) {
        return reactionsQuery.ids;
    }

    public static String getTopicsFollowerId(TopicsQuery query) {
        if (query.getFollowerId() == null) {
            return null;
        }

        return query.getFollowerId().getFirstId();
    }

    public static UpdateGroupMembersQuery getAddMembersUpdate(final AddGroupMembersQuery query) {
        return query._internalQuery;
    }

    public static UpdateGroupMembersQuery getJoinGroupUpdate(final JoinGroupQuery query) {
        return query.internalQuery;
    }

    public static String getInvitationToken(final UpdateGroupMembersQuery query) {
        return query.invitationToken;
    }

    /**
     * Writes into the passed query in place and returns nothing, so callers keep using the same
     * instance.
     */
    public static void setInvitationToken(final UpdateGroupMembersQuery query, String invitationToken) {
        query.invitationToken = invitationToken;
    }

    public static List<String> getRemoveActivitiesIds(RemoveActivitiesQuery query) {
        return query.getIds();
    }

    public static List<String> getRemoveGroupsIds(RemoveGroupsQuery query) {
        return query.getIds();
    }

    public static String getGroupsId(GroupsQuery query) {
        return query.getFollowerId() == null ? null : query.getFollowerId().getFirstId();
    }

    public static String getGroupsUserId(GroupsQuery query) {
        return query.getMemberId() == null ? null : query.getMemberId().getFirstId();
    }

    public static AnnouncementsQuery toAnnouncementsQuery(EntityRef entityRef) {
        return new AnnouncementsQuery(entityRef);
    }

    public static PostActivityTarget toPostActivityTarget(EntityRef entityRef) {
        return new PostActivityTarget(entityRef);
    }

    public static EntityRef getTargetEntityRef(PostActivityTarget postActivityTarget) {
        return postActivityTarget.entityRef;
    }

    public static UserUpdate toUserUpdate(FriendListRequest friendListRequest) {
        return new UserUpdate(friendListRequest);
    }

    /**
     * The reference is built from the entity's type and a one-element immutable list holding the
     * entity's id.
     */
    public static PostActivityTarget toEntityTarget(CommunitiesEntity entity) {
        return new PostActivityTarget(new EntityRef(entity.getType(), Collections.singletonList(entity.getId())));
    }
}
