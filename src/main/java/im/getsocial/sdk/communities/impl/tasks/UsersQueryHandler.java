/*
 * Handles paged user queries and user counts through storage, and also loads users for a list of
 * ids through fetchUsers, which delivers a map of users to the callback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.communities.UsersQuery;
import im.getsocial.sdk.internal.PendingResult;

import java.util.Collections;
import java.util.Map;

public final class UsersQueryHandler extends PagedQueryHandler
{
    public final void fetchUsers(UserIdList userIds, Callback<Map<String, User>> callback, FailureCallback failureCallback)
    {
        execute(() -> queryUsers(userIds), callback, failureCallback);
    }

    @Override
    public final PendingResult fetchPage(final PagingQuery query)
    {
        return getStorage().getUsersPage(query);
    }

    @Override
    public final PendingResult fetchCount(final Object query)
    {
        UsersQuery usersQuery = (UsersQuery) query;
        // An argument of any type other than UsersQuery throws ClassCastException at the cast
        // above.
        return getStorage().countUsers(usersQuery);
    }

    private PendingResult queryUsers(UserIdList userIds)
    {
        if (userIds.getUserIds().isEmpty())
        {
            // An empty id list succeeds at once with an empty map and makes no storage call.
            return PendingResult.success(Collections.emptyMap());
        }

        return getStorage().getUsersById(userIds);
    }
}
