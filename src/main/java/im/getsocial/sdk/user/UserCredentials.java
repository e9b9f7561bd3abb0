package im.getsocial.sdk.user;

import im.getsocial.sdk.communities.PrivateUser;
import im.getsocial.sdk.communities.PrivateUserAccessor;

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
     * The password is the user's PrivateUserAccessor.getPassword, not a stored secret. user must be
     * non-null because getId is called on it.
     */
    public UserCredentials(final PrivateUser user) {

        this(user.getId(), PrivateUserAccessor.getPassword(user));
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
