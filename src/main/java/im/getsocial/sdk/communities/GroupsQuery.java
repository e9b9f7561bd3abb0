package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Query to find groups.
 */
public final class GroupsQuery {
    /**
     * All three filters start null. withMember and followedByUser each replace their own field and
     * can be combined on one query.
     */
    @Key("memberId")
    public UserId memberId;
    @Key("followerId")
    public UserId followerId;
    @Key("searchTerm")
    public String searchTerm;

    public GroupsQuery() {
    }

    /**
     * Query to find all groups.
     */
    public static GroupsQuery all() {
        // all() differs from find only in passing an empty search term, so searchTerm is empty
        // rather than null.
        return GroupsQuery.find("");
    }

    /**
     * Query to find groups where title matches search criteria.
     */
    public static GroupsQuery find(String partialTitle) {
        GroupsQuery query = new GroupsQuery();
        query.searchTerm = partialTitle;
        return query;
    }

    /**
     * Finds groups where user is a member.
     *
     * @param userId User id.
     */
    public final GroupsQuery withMember(final UserId userId) {
        // Calling this again replaces the earlier member filter.
        memberId = userId;
        return this;
    }

    /**
     * Gets the member id filter.
     */
    public final UserId getMemberId() {
        return memberId;
    }


    /**
     * Finds groups followed by specified user.
     *
     * @param userId User id.
     */
    public final GroupsQuery followedByUser(final UserId userId) {
        followerId = userId;
        return this;
    }

    /**
     * Gets the search term.
     */
    public final String getSearchTerm() {
        return searchTerm;
    }


    public final UserId getFollowerId() {
        return followerId;
    }
}
