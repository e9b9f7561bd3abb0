/*
 * Adds an identity to the current user and turns a user-conflict failure into a lookup of the user
 * who already owns that identity. connect validates first, then asks storage to add the identity
 * and makes the returned user current. On failure, handleFailure either forwards the error or
 * starts a second task. That task fetches the conflicting user, caches its credentials under the
 * identity and reports it through the conflict callback. IdentityLogin can later reuse those
 * cached credentials for the same identity.
 */
package im.getsocial.sdk.useractions;

import app.validation.Checks;
import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.ConflictUser;
import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.internal.helpers.ErrorMatcher;
import im.getsocial.sdk.user.internal.checks.UserRequestMapper;
import im.getsocial.sdk.user.UserCredentials;

public final class IdentityConnector extends BaseTask {

    private VoidResult addIdentity(final Identity identity) {
        // setCurrentUser also wraps the returned user in a new CurrentUser and notifies change
        // listeners.
        return getStorage().addIdentity(identity).
                consume(userState::setCurrentUser);
    }

    private VoidResult validate(final Identity identity, final CurrentUser currentUser) {
        // Combines three checks: the identity is non-null, the current user passes userCheck, and
        // the identity meets UserRequestMapper's own rules.
        return Checks.validateAll(
                Checks.notNullSupplier(identity, "Identity"),
                userCheck(currentUser),
                UserRequestMapper.validateIdentity(identity)
        );
    }

    public final void connect(final CurrentUser currentUser,
                              final Identity identity,
                              final CompletionCallback callback,
                              final Callback<ConflictUser> conflictCallback,
                              final FailureCallback failureCallback) {
        execute(
                () -> validate(identity, currentUser),
                () -> addIdentity(identity),
                callback,
                e -> handleFailure(identity, conflictCallback, failureCallback, e)
        );
    }

    /**
     * On a user conflict, fetches the user owning the identity and caches its credentials.
     */
    private void handleFailure(final Identity identity,
                               final Callback<ConflictUser> confictCallback,
                               final FailureCallback failureCallback,
                               final GetSocialError e) {
        if (ErrorMatcher.matches(e, ErrorCode.USER_CONFLICT)) {

            execute(
                    () -> fetchConflictUser(identity),
                    user -> onConflictUser(identity, confictCallback, user),
                    e1 -> failureCallback.onFailure(e1.getCode() == 204
                            ? new GetSocialError(ErrorCode.USERID_TOKEN_MISMATCH, "UserId and token do not match")
                            : e1)
            );
        } else {
            failureCallback.onFailure(e);
        }
    }

    private PendingResult<ConflictUser> fetchConflictUser(final Identity identity) {
        return getStorage().getPrivateUserByIdentity(identity).
                map(ConflictUser::new);
    }

    private void onConflictUser(final Identity identity, final Callback<ConflictUser> confictCallback, final ConflictUser conflictUser) {
        // Credentials are cached before the callback runs, so a login started from inside the
        // callback already finds them.
        userState.cacheCredentials(identity, new UserCredentials(conflictUser));
        confictCallback.onSuccess(conflictUser);
    }
}
