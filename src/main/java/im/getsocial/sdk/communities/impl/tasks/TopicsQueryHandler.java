/*
 * Paged handler for topics: pages and counts are both loaded from storage, and the count takes a
 * TopicsQuery.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.communities.TopicsQuery;
import im.getsocial.sdk.internal.PendingResult;

public class TopicsQueryHandler extends PagedQueryHandler
{
    @Override
    public final PendingResult fetchPage(PagingQuery query)
    {
        return getStorage().getTopicsPage(query);
    }

    @Override
    public final PendingResult fetchCount(Object o)
    {
        // An argument that is not a TopicsQuery throws ClassCastException here.
        TopicsQuery topicsQuery = (TopicsQuery) o;
        return getStorage().countTopics(topicsQuery);
    }
}
