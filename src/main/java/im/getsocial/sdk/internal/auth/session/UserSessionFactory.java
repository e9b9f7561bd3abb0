package im.getsocial.sdk.internal.auth.session;

import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.server.LocalCommunityServer;
import im.getsocial.sdk.user.UserCredentials;
import im.getsocial.sdk.usercache.UserStateService;

/**
 * Starts a user session with stored credentials and makes that user the current user.
 */
public final class UserSessionFactory {
    @Inject
    public LocalCommunityServer server;
    @Inject
    public UserStateService userState;

    public UserSessionFactory() {
        EventBus.inject(this);
    }

    public VoidResult create(UserCredentials credentials) {
        return server.login(credentials.getUserId(), credentials.getPassword()).consume(userState::setCurrentUser);
    }
}
