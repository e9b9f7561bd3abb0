/*
 * Runs the storage tag search for a TagsQuery as a task and passes the matching tags to the
 * callback as a list of strings, or any error to failureCallback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.TagsQuery;
import java.util.List;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Finds hashtags used in activities.
 */
public final class TagsFetcher extends BaseTask {

    public final void execute(final TagsQuery query, Callback<List<String>> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().findTagsV2(query), callback, failureCallback);
    }
}
