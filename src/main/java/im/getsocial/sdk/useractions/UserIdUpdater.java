/*
 * Checks the current user, then passes newUserId to storage's removeIdentity call and makes the
 * returned user the current one. The outcome goes to the given callbacks.
 */
package im.getsocial.sdk.useractions;

import app.validation.Checks;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.usercache.UserStateService;

public final class UserIdUpdater extends BaseTask {

    @Inject
    public UserStateService userState;

    public final void updateUserId(final CurrentUser currentUser,
                                   final String newUserId,
                                   final CompletionCallback callback,
                                   final FailureCallback failureCallback) {

        execute(
                () -> validate(currentUser),
                () -> performUpdate(newUserId),
                callback,
                failureCallback);
    }

    private VoidResult validate(final CurrentUser currentUser) {
        // Only userCheck on the current user is applied; newUserId itself is not validated here.
        return Checks.validateAll(userCheck(currentUser));
    }

    private VoidResult performUpdate(final String newUserId) {
        // setCurrentUser replaces the shared CurrentUser and notifies the registered change
        // listeners before this result completes.
        return getStorage().removeIdentity(newUserId).
                consume(userState::setCurrentUser);
    }
}
