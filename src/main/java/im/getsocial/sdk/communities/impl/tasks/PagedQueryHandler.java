/*
 * Base for paged query tasks. Subclasses supply fetchPage and fetchCount, which return a
 * PendingResult, and the callback overloads wrap those calls in execute so they run as tasks and
 * report to callback or failureCallback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.task.BaseTask;

public abstract class PagedQueryHandler<Query, Res> extends BaseTask
{
    public abstract PendingResult<PagingResult<Res>> fetchPage(PagingQuery<Query> query);

    public abstract PendingResult<Integer> fetchCount(Query query);

    public final void fetchPage(final PagingQuery<Query> query, Callback<PagingResult<Res>> callback, FailureCallback failureCallback)
    {
        execute(() -> loadPage(query), callback, failureCallback);
    }

    public final void fetchCount(Query query, Callback<Integer> callback, FailureCallback failureCallback)
    {
        execute(() -> loadCount(query), callback, failureCallback);
    }

    private PendingResult loadPage(PagingQuery query)
    {
        return fetchPage(query);
    }

    private PendingResult loadCount(Object query)
    {
        // Because of erasure this cast is unchecked, so a wrong argument type fails only at the
        // subclass's own cast.
        return fetchCount((Query) query);
    }
}
