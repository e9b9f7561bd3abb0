package im.getsocial.sdk.communities;

import im.getsocial.sdk.communities.impl.EntityRef;
import im.getsocial.sdk.json.serializer.Key;

/**
 * Query to load followers from the specified entity.
 */
public final class FollowersQuery {
    /**
     * Each factory here targets a single entity, where FollowQuery's factories take lists.
     */
    @Key("ids")
    public EntityRef ids;

    public FollowersQuery() {
    }

    public FollowersQuery(EntityRef ids) {
        this.ids = ids;
    }

    /**
     * Creates a query to load user's followers.
     */
    public static FollowersQuery ofUser(UserId userId) {
        // Users are referenced by UserId, while topics and groups use plain string IDs.
        return new FollowersQuery(EntityRef.ofUser(userId));
    }

    /**
     * Creates a query to load topic's followers.
     */
    public static FollowersQuery ofTopic(String topicId) {
        return new FollowersQuery(EntityRef.ofTopic(topicId));
    }

    /**
     * Creates a query to load group's followers.
     */
    public static FollowersQuery ofGroup(String groupId) {
        return new FollowersQuery(EntityRef.ofGroup(groupId));
    }

}
