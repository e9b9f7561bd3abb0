/*
 * Paged handler for group members: pages and counts are both loaded from storage, and the count
 * takes a MembersQuery.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.communities.MembersQuery;
import im.getsocial.sdk.internal.PendingResult;

public class MembersQueryHandler extends PagedQueryHandler
{
    @Override
    public final PendingResult fetchPage(PagingQuery query)
    {
        return getStorage().getMembersPage(query);
    }

    @Override
    public final PendingResult fetchCount(Object o)
    {
        // An argument of any other type throws ClassCastException at this cast.
        MembersQuery membersQuery = (MembersQuery) o;
        return getStorage().countMembers(membersQuery);
    }
}
