/*
 * Supplies PagedQueryHandler with the two storage calls it needs for friends: one fetches a page
 * for a PagingQuery and one counts for a query.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.communities.FriendsQuery;
import im.getsocial.sdk.internal.PendingResult;

/**
 * Pages through a user's friends and counts them.
 */
public final class FriendsQueryHandler extends PagedQueryHandler {
    @Override
    public final PendingResult fetchPage(PagingQuery query) {
        return getStorage().getFriendsPage(query);
    }

    @Override
    public final PendingResult fetchCount(Object query) {
        // The cast throws ClassCastException if anything other than a FriendsQuery arrives.
        return getStorage().countFriends((FriendsQuery) query);
    }
}
