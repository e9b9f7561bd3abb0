/*
 * Hands a UserUpdate to UserUpdateBridge, which returns the FriendListRequest that the updater
 * sends.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.user.FriendListRequest;

/**
 * Turns a public UserUpdate into the request parameters the updater sends.
 */
public final class UserUpdateConverter {

    public static FriendListRequest toParams(UserUpdate update) {
        return UserUpdateBridge.getFriendListRequest(update);
    }
}
