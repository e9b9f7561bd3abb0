/*
 * Counterpart of the reaction-adding task: the same activity id and reaction strings go to the
 * storage delete call, and completion or failure is reported through the callbacks.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;

import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Removes the current user's reaction from an activity.
 */
public final class ReactionRemover extends BaseTask {

    public final void execute(final String activityId, final String reaction, CompletionCallback callback, FailureCallback failureCallback) {
        execute(() -> getStorage().deleteReaction(activityId, reaction), callback, failureCallback);
    }
}
