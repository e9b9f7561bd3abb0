/*
 * Static helpers that reach PrivateUser fields outside its public API: the password field, which
 * also holds the session token, and the friend-list hash kept in the private properties map.
 */
package im.getsocial.sdk.communities;

/**
 * Reads values of a PrivateUser that are kept out of its public API.
 */
public final class PrivateUserAccessor {
    public static final String FRIEND_LIST_HASH = "friendlist-hash";

    /**
     * The user's password, used as the credential of a cached login.
     */
    public static String getPassword(PrivateUser user) {
        return user.password;
    }

    /**
     * The hash of the friend list last sent with setFriends, or "" when none was sent.
     */
    public static String getFriendListHash(PrivateUser user) {
        String hash = user.privateProperties == null ? null : user.privateProperties.get(FRIEND_LIST_HASH);
        // A user with no properties map or no stored hash gets "" either way.
        return hash == null ? "" : hash;
    }

    /** Keeps the friend-list hash that the server stored for the user, as getFriendListHash reads it. */
    public static void setFriendListHash(PrivateUser user, String hash) {
        // A null hash or a user without a properties map is ignored, which leaves any old hash in
        // place.
        if (hash != null && user.privateProperties != null) {
            user.privateProperties.put(FRIEND_LIST_HASH, hash);
        }
    }

    /** Keeps the user's session token, which getPassword gives back. */
    public static void setToken(PrivateUser user, String token) {
        user.password = token;
    }
}
