/*
 * Both overloads end in one SessionManager login; the no-argument one passes a null identity.
 */
package im.getsocial.sdk.internal.session;

import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.internal.VoidResult;

/**
 * Opens the user session through SessionManager: for the identity's user, or else for the stored user (a new
 * anonymous user when none is stored).
 */
public final class SessionCreator {

    public VoidResult createSession() {
        return createSession(null);
    }

    public VoidResult createSession(Identity identity) {
        return new SessionManager().login(false, identity);
    }
}
