package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Defines parameters for querying a list of users.
 */
@SuppressWarnings("WeakerAccess")
public final class UsersQuery {

    /**
     * The field is serialized under "query", not "searchTerm".
     */
    @Key("query")
    public String searchTerm;

    @Key("followedBy")
    public UserId followedBy;

    public UsersQuery() {

    }

    /**
     * Creates a new instance of {@link UsersQuery} for user search.
     *
     * @param query - the search query.
     * @return the {@link UsersQuery}
     */
    public static UsersQuery find(String query) {
        // Only the search term is set; followedBy stays null.
        UsersQuery usersQuery = new UsersQuery();
        usersQuery.searchTerm = query;
        return usersQuery;
    }

    /**
     * Creates a new instance of {@link UsersQuery} for fetching users who are followed by the given user.
     *
     * @param userId - the user.
     * @return the {@link UsersQuery}
     */
    public static UsersQuery followedByUser(UserId userId) {
        // Only followedBy is set; searchTerm stays null.
        UsersQuery usersQuery = new UsersQuery();
        usersQuery.followedBy = userId;
        return usersQuery;
    }

    public final String getSearchTerm() {
        return searchTerm;
    }

    public final UserId getFollowedBy() {
        return followedBy;
    }
}
