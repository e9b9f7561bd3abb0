/*
 * Fetches one topic by id: execute runs loadTopic, which asks storage for the topic, and the
 * result reaches callback or failureCallback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Topic;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.task.BaseTask;

public class TopicFetcher extends BaseTask
{
    public final void fetchTopic(final String id, Callback<Topic> callback, FailureCallback failureCallback)
    {
        execute(() -> loadTopic(id), callback, failureCallback);
    }

    private PendingResult loadTopic(String id)
    {
        return getStorage().getTopic(id);
    }
}
