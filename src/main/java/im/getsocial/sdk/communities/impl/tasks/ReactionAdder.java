/*
 * Runs the storage call that creates a reaction, passing the activity id and reaction string as
 * given, and signals completion or failure through the two callbacks.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;

import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Adds the current user's reaction to an activity.
 */
public final class ReactionAdder extends BaseTask {

    public final void execute(final String activityId, final String reaction, CompletionCallback callback, FailureCallback failureCallback) {
        execute(() -> getStorage().createReaction(activityId, reaction), callback, failureCallback);
    }
}
