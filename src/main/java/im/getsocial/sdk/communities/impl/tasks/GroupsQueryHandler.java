/*
 * Paged handler for groups: pages and counts are both loaded from storage, and the count takes a
 * GroupsQuery.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.communities.GroupsQuery;
import im.getsocial.sdk.internal.PendingResult;

public class GroupsQueryHandler extends PagedQueryHandler
{
    @Override
    public final PendingResult fetchPage(PagingQuery query)
    {
        return getStorage().getGroupsPage(query);
    }

    @Override
    public final PendingResult fetchCount(Object o)
    {
        // Any argument that is not a GroupsQuery throws ClassCastException here.
        GroupsQuery query = (GroupsQuery) o;
        return getStorage().countGroups(query);
    }
}
