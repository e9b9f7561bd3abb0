package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Query to load user's friends.
 */
public final class FriendsQuery {
    @Key("userId")
    public UserId userId;

    public FriendsQuery() {
    }

    public FriendsQuery(UserId userId) {
        this.userId = userId;
    }

    /**
     * Creates a query to find friends of a user.
     */
    public static FriendsQuery ofUser(UserId userId) {
        return new FriendsQuery(userId);
    }

    /**
     * Returns the UserId given to ofUser or the constructor, or null if the no-argument
     * constructor was used and the field was never assigned.
     */
    public final UserId getUserId() {
        return userId;
    }
}
