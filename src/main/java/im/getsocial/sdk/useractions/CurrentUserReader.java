/*
 * Reads the current user through a user state that is injected in the constructor.
 */
package im.getsocial.sdk.useractions;

import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.usercache.UserStateService;

/**
 * Gives the current user held by the user state.
 */
public final class CurrentUserReader {
    @Inject
    public UserStateService userState;

    public CurrentUserReader() {
        EventBus.inject(this);
    }

    /**
     * Null until the SDK is initialized and a user session exists.
     */
    public CurrentUser getCurrentUser() {
        // If the injected field is still unset, the call returns null instead of throwing
        // NullPointerException.
        return userState == null ? null : userState.getCurrentUser();
    }
}
