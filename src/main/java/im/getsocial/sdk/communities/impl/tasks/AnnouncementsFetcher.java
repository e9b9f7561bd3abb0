/*
 * Runs getStorage().getAnnouncements for the query inside a lambda handed to BaseTask's execute;
 * the resulting activity list goes to callback and an error goes to failureCallback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.AnnouncementsQuery;
import im.getsocial.sdk.communities.GetSocialActivity;
import java.util.List;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Loads the announcements of a feed.
 */
public final class AnnouncementsFetcher extends BaseTask {

    public final void execute(final AnnouncementsQuery query, Callback<List<GetSocialActivity>> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().getAnnouncements(query), callback, failureCallback);
    }
}
