package im.getsocial.sdk.communities;

import im.getsocial.sdk.user.FriendListRequest;

/**
 * Allows access to non-exposed parts of the sdk
 */
public final class UserUpdateBridge {

    /**
     * Returns UserUpdate's friendListRequest as stored, so code outside this package can reach it.
     */
    public static FriendListRequest getFriendListRequest(UserUpdate update) {
        return update.friendListRequest;
    }

}
