package im.getsocial.sdk.user;

import im.getsocial.sdk.communities.PrivateUser;
import im.getsocial.sdk.communities.PrivateUserHasher;

public class UserCredentials {

    /**
     * Both fields are public and final, so credentials cannot change after construction.
     */
    public final String _userId;
    public final String _password;

    public UserCredentials(final String userId, final String password) {

        _userId = userId;
        _password = password;
    }

    /**
     * The password is the PrivateUserHasher hash of the user, not a stored secret. user must be
     * non-null because getId is called on it.
     */
    public UserCredentials(final PrivateUser user) {

        this(user.getId(), PrivateUserHasher.hash(user));
    }

    public final String getPassword() {

        return _password;
    }

    public final String getUserId() {

        return _userId;
    }

    @Override
    public String toString() {

        return "UserCredentials{, _userId='" + _userId + '\'' + ", _password='" + _password + '\'' + '}';
    }
}
