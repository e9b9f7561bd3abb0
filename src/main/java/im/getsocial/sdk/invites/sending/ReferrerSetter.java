/*
 * Runs storage's setReferrer with the referrer's UserId, the event name and custom data as a
 * BaseTask, calling onSuccess when done and onFailure on an error.
 */
package im.getsocial.sdk.invites.sending;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.internal.task.BaseTask;

import java.util.Map;

/**
 * Records the current user as referred by a user, for an event.
 */
public final class ReferrerSetter extends BaseTask {

    public void execute(UserId referrer, String event, Map<String, String> customData, CompletionCallback onSuccess,
                        FailureCallback onFailure) {
        execute(() -> getStorage().setReferrer(referrer, event, customData), onSuccess, onFailure);
    }
}
