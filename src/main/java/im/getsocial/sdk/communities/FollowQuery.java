package im.getsocial.sdk.communities;

import im.getsocial.sdk.communities.impl.EntityRef;
import im.getsocial.sdk.json.serializer.Key;

import java.util.Arrays;
import java.util.List;

/**
 * Query to follow topics, groups and users.
 */
public final class FollowQuery {
    /**
     * Set by the constructor or the factories below; the no-argument constructor leaves it null.
     */
    @Key("ids")
    public EntityRef ids;

    public FollowQuery() {
    }

    public FollowQuery(EntityRef ids) {
        this.ids = ids;
    }

    /**
     * Creates a query to follow a list of topics.
     *
     * @param topicIds topic IDs
     */
    public static FollowQuery topics(List<String> topicIds) {
        return new FollowQuery(EntityRef.ofTopics(topicIds));
    }

    /**
     * Creates a query to follow a list of topics.
     *
     * @param topicIds topic IDs
     */
    public static FollowQuery topics(String... topicIds) {
        // Passes the array straight to EntityRef.topics, while groups(String...) wraps it with
        // Arrays.asList and delegates to the list overload.
        return new FollowQuery(EntityRef.ofTopics(topicIds));
    }

    /**
     * Creates a query to follow a list of users.
     *
     * @param usersIdsList user IDs
     */
    public static FollowQuery users(UserIdList usersIdsList) {
        // Users are identified through a UserIdList, whereas topics and groups take plain string
        // IDs.
        return new FollowQuery(EntityRef.ofUsers(usersIdsList));
    }

    /**
     * Creates a query to follow a list of groups.
     *
     * @param groupIds group IDs
     */
    public static FollowQuery groups(List<String> groupIds) {
        return new FollowQuery(EntityRef.ofGroups(groupIds));
    }

    /**
     * Creates a query to follow a list of groups.
     *
     * @param groupIds group IDs
     */
    public static FollowQuery groups(String... groupIds) {
        // Arrays.asList returns a fixed-size list backed by the caller's array, so later writes to
        // that array show in the query.
        return groups(Arrays.asList(groupIds));
    }

}
