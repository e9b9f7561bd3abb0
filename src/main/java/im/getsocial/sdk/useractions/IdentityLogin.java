/*
 * Logs in with an identity by starting a new session from credentials. The credentials come from
 * UserStateService when the identity equals the last cached one; otherwise they are built from the
 * user that storage returns for that identity. After a session starts, onReset drops the cached
 * entry.
 */
package im.getsocial.sdk.useractions;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.auth.session.UserSessionFactory;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.user.internal.checks.UserRequestMapper;
import im.getsocial.sdk.user.UserCredentials;
import im.getsocial.sdk.usercache.UserStateService;

/**
 * Logs in with an identity, reusing the cached credentials of that identity when present.
 */
public class IdentityLogin extends BaseTask {

    @Inject
    public UserStateService userState;

    public final void login(Identity identity, CompletionCallback completionCallback, FailureCallback failureCallback) {
        execute(
                UserRequestMapper.validateIdentity(identity),
                () -> performLogin(identity),
                completionCallback,
                failureCallback
        );
    }

    private VoidResult performLogin(Identity identity) {
        UserCredentials cached = userState.getCachedCredentials(identity);

        // Only one entry is cached, so a hit means credentials were stored for this exact
        // identity, as IdentityConnector does after a conflict.
        if (cached != null) {
            // onReset runs only on success, so a failed session start keeps the cached credentials
            // for a retry.
            return startSession(cached)
                    .ifSuccess(userState::onReset);
        }

        return getStorage().getPrivateUserByIdentity(identity).
                map(UserCredentials::new).
                then(this::startSession).
                ifSuccess(userState::onReset);
    }

    public VoidResult startSession(final UserCredentials userCredentials) {
        UserSessionFactory userSessionFactory = new UserSessionFactory();
        return userSessionFactory.create(userCredentials);
    }
}
