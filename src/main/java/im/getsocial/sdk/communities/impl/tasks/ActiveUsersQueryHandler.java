/*
 * Paged query handler whose pages come from the storage reactions page call; it offers no count.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.internal.PendingResult;

public class ActiveUsersQueryHandler extends PagedQueryHandler
{
    @Override
    public final PendingResult fetchPage(PagingQuery query)
    {
        return getStorage().getReactionsPage(query);
    }

    @Override
    public final PendingResult fetchCount(Object query)
    {
        // Any count request routed here ends in this exception instead of a result.
        throw new UnsupportedOperationException("We don't need it now");
    }
}
