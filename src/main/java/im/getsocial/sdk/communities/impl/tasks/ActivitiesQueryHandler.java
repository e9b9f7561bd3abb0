/*
 * Paged query handler for activities: pages are loaded from storage, and counting is not offered.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.internal.PendingResult;

public class ActivitiesQueryHandler extends PagedQueryHandler
{
    @Override
    public final PendingResult fetchPage(PagingQuery query)
    {
        return getStorage().getActivitiesPage(query);
    }

    @Override
    public final PendingResult fetchCount(Object o)
    {
        // A count request through this handler always throws instead of returning a result.
        throw new UnsupportedOperationException("No count for activities");
    }
}
