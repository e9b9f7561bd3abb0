package im.getsocial.sdk.internal.session;

import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.auth.session.UserSessionFactory;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.server.LocalCommunityServer;
import im.getsocial.sdk.user.UserCredentials;
import im.getsocial.sdk.usercache.UserStateService;

/**
 * Opens a user session: for the given identity's user, or else for a new anonymous user.
 */
public final class SessionCreator {
    @Inject
    public LocalCommunityServer server;
    @Inject
    public UserStateService userState;

    public SessionCreator() {
        EventBus.inject(this);
    }

    public VoidResult createSession() {
        return createSession(null);
    }

    public VoidResult createSession(Identity identity) {
        if (identity == null) {
            return server.createUser().consume(userState::setCurrentUser);
        }
        return server.authenticate(identity)
                .map(UserCredentials::new)
                .then(new UserSessionFactory()::create);
    }
}
