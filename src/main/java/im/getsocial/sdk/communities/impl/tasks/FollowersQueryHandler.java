/*
 * Paged handler for followers: both pages and counts are loaded from storage, and the count takes
 * a FollowersQuery.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.communities.FollowersQuery;
import im.getsocial.sdk.internal.PendingResult;

public class FollowersQueryHandler extends PagedQueryHandler
{
    @Override
    public final PendingResult fetchPage(PagingQuery query)
    {
        return getStorage().getFollowersPage(query);
    }

    @Override
    public final PendingResult fetchCount(Object o)
    {
        // Passing anything other than a FollowersQuery throws ClassCastException here.
        FollowersQuery followersQuery = (FollowersQuery) o;
        return getStorage().countFollowers(followersQuery);
    }
}
