/*
 * Runs the storage suggested-friends call for a SimplePagingQuery as a task and hands the
 * resulting PagingResult of SuggestedFriend to the callback; the class holds no fields, so each
 * call is independent and any paging position lives in the query.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.common.SimplePagingQuery;
import im.getsocial.sdk.communities.SuggestedFriend;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Loads users the current user may know, by number of mutual friends.
 */
public final class SuggestedFriendsFetcher extends BaseTask {

    public final void execute(final SimplePagingQuery query, Callback<PagingResult<SuggestedFriend>> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().getSuggestedFriendsV2(query), callback, failureCallback);
    }
}
