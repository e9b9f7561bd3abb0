/*
 * Performs a notification action. It first posts a local mark of the action id to the repository,
 * then calls the service's performAction with the action id, the current user id and the optional
 * sandbox flag. The result goes to the given callbacks.
 */
package im.getsocial.sdk.notifications.usecases;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.ResultTask;
import im.getsocial.sdk.internal.communities.service.CommunitiesService;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.bootstrap.Named;
import im.getsocial.sdk.internal.c.bootstrap.Optional;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.notifications.internal.repository.NotificationRepository;

public final class NotificationActionUseCase extends BaseTask {

    @Inject public NotificationRepository repository;
    @Inject public CommunitiesService communities;
    /**
     * This injection is optional, so the flag may be null, and it is passed to performAction as it
     * is.
     */
    @Inject @Optional @Named(value = "ios_sandbox") public Boolean sandbox;

    public final void perform(final String idAction, final CompletionCallback callback, final FailureCallback failureCallback) {
        // The local mark is posted separately and does not wait for the remote call's outcome.
        post(() -> markLocally(idAction));
        execute(
                () -> callAction(idAction),
                callback,
                failureCallback
        );
    }

    private ResultTask callAction(final String idAction) {
        return getService().performAction(idAction, communities.getUserId(), sandbox);
    }

    private void markLocally(final String idAction) {
        repository.markLocally(idAction);
    }
}
