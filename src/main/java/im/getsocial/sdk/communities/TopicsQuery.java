package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Defines parameters for querying a list of topics.
 */
@SuppressWarnings("WeakerAccess")
public final class TopicsQuery {

    @Key("searchTerm")
    public String _searchTerm;

    @Key("followerId")
    public UserId _followerId;

    public TopicsQuery() {
    }

    /**
     * Creates topics query for fetching all topics.
     *
     * @return {@link TopicsQuery}
     */
    public static TopicsQuery all() {
        // all() is a search with an empty term, not a null one. That leaves _searchTerm as "" and
        // _followerId as null.
        return find("");
    }

    /**
     * Creates topics query for searching topics.
     *
     * @param searchTerm A search keyword.
     * @return {@link TopicsQuery}
     */
    public static TopicsQuery find(String searchTerm) {
        TopicsQuery query = new TopicsQuery();
        query._searchTerm = searchTerm;
        return query;
    }

    /**
     * Creates topics query for fetching topics followed by the specified user.
     *
     * @param followerId the follower.
     * @return {@link TopicsQuery}
     */
    public static TopicsQuery followedByUser(UserId followerId) {
        // Only the follower is set here, so _searchTerm stays null. The fields are public and
        // mutable, so a caller can still set both on one query.
        TopicsQuery query = new TopicsQuery();
        query._followerId = followerId;
        return query;
    }

    public final String getSearchTerm() {
        return _searchTerm;
    }

    public final UserId getFollowerId() {
        return _followerId;
    }
}
