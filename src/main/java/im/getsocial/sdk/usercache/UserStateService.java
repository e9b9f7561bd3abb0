/*
 * Holds the current user and a one-entry credentials cache keyed by identity. setCurrentUser wraps
 * the given user and at once notifies listeners through a new CurrentUserNotifier.
 * cacheCredentials overwrites any earlier entry, and onReset clears it.
 */
package im.getsocial.sdk.usercache;

import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.communities.PrivateUser;
import im.getsocial.sdk.internal.c.bootstrap.ReferralListener;
import im.getsocial.sdk.user.UserCredentials;
import im.getsocial.sdk.useractions.CurrentUserNotifier;

public class UserStateService implements ReferralListener {

    /**
     * Currently logged in user, shared by the SDK components.
     */
    public CurrentUser currentUser;

    /**
     * Last used identity with its credentials, to avoid re-authentication.
     */
    public IdentityEntry lastIdentityEntry;

    @Override
    public void onReset() {
        // Only the credentials cache is cleared; the current user stays until clearCurrentUser.
        lastIdentityEntry = null;
    }

    public final void clearCurrentUser() {
        currentUser = null;
    }

    public final CurrentUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(PrivateUser user) {
        currentUser = new CurrentUser(user);
        // The notifier runs after the assignment, so it reads the new user.
        new CurrentUserNotifier().notifyUserChanged();
    }

    public final void cacheCredentials(Identity identity, UserCredentials userCredentials) {
        lastIdentityEntry = new IdentityEntry(identity, userCredentials);
    }

    public final UserCredentials getCachedCredentials(Identity identity) {
        if (lastIdentityEntry == null) {
            return null;
        }

        // A hit is decided by equals on the stored identity; a different identity gets null even
        // when an entry exists.
        if (lastIdentityEntry.identity.equals(identity)) {
            return lastIdentityEntry.credentials;
        }

        return null;
    }

    public static final class IdentityEntry {

        public final Identity identity;
        public final UserCredentials credentials;

        public IdentityEntry(final Identity identity, final UserCredentials credentials) {
            this.identity = identity;
            this.credentials = credentials;
        }
    }
}
