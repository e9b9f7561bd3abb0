/*
 * Queries getStorage().areFriends for the listed ids inside a lambda handed to BaseTask's execute,
 * which delivers the per-id map to callback or an error to failureCallback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.UserIdList;
import java.util.Map;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Tells for each listed user whether he or she is a friend of the current user.
 */
public final class FriendsChecker extends BaseTask {

    public final void execute(final UserIdList userIds, Callback<Map<String, Boolean>> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().areFriends(userIds), callback, failureCallback);
    }
}
