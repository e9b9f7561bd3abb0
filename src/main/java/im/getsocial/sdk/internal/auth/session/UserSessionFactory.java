/*
 * Each call builds a new SessionManager, logs in with the given credentials and returns that
 * login's VoidResult unchanged.
 */
package im.getsocial.sdk.internal.auth.session;

import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.session.SessionManager;
import im.getsocial.sdk.user.UserCredentials;

/**
 * Starts a user session with stored credentials, through SessionManager, which makes that user the current user.
 */
public final class UserSessionFactory {

    public VoidResult create(UserCredentials credentials) {
        return new SessionManager().login(credentials);
    }
}
