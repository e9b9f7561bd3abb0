package im.getsocial.sdk.communities;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.useractions.IdentityConnector;
import im.getsocial.sdk.useractions.UserIdUpdater;
import im.getsocial.sdk.useractions.UserDetailsUpdater;

/**
 * A PrivateUser whose methods each pass this instance to a helper. The helper sends the request
 * and reports the result only through the given callbacks.
 */
public class CurrentUser extends PrivateUser {
    /**
     * Add identity to the current user using prepared {@link Identity} object
     *
     * @param identity           Identity to be used
     * @param onSuccess          Callback to be called when request succeeds
     * @param onConflictCallback Callback to be called with a {@link ConflictUser} when adding the identity results in a conflict
     * @param onFailure          Callback which is invoked to notify that request has failed
     */
    public void addIdentity(Identity identity, CompletionCallback onSuccess, Callback<ConflictUser> onConflictCallback, FailureCallback onFailure) {
        new IdentityConnector().connect(this, identity, onSuccess, onConflictCallback, onFailure);
    }

    /**
     * Removes identity from the current user using provided provider id
     *
     * @param providerId unique provider id
     * @param onSuccess  Callback to be called when request succeeds
     * @param onFailure  Callback which is invoked to notify that request has failed
     */
    public void removeIdentity(String providerId, CompletionCallback onSuccess, FailureCallback onFailure) {
        new UserIdUpdater().updateUserId(this, providerId, onSuccess, onFailure);
    }

    /**
     * Update the current user's details
     *
     * @param newDetails New user details
     * @param onSuccess  Callback to be called when request succeeds
     * @param onFailure  Callback which is invoked to notify that request has failed
     */
    public void updateDetails(UserUpdate newDetails, CompletionCallback onSuccess, FailureCallback onFailure) {
        // The details are converted to request parameters first, so the updater never sees the
        // UserUpdate object itself.
        new UserDetailsUpdater().updateUser(this, UserUpdateConverter.toParams(newDetails), onSuccess, onFailure);
    }

    /**
     * Builds the current user from an existing PrivateUser by passing it to the superclass
     * constructor.
     */
    public CurrentUser(PrivateUser user) {
        super(user);
    }
}
