/*
 * Builder that writes every change into one FriendListRequest; each method mutates it and returns
 * this, so calls chain and a later call for the same key wins.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.user.FriendListRequest;

/**
 * Changes to the current user's details, collected into a user update request.
 */
public final class UserUpdate {
    public final FriendListRequest friendListRequest;

    public UserUpdate() {
        this(new FriendListRequest());
    }

    public UserUpdate(FriendListRequest friendListRequest) {
        // The given request is stored, not copied, so updates also change the caller's object.
        this.friendListRequest = friendListRequest;
    }

    public UserUpdate updateDisplayName(String displayName) {
        friendListRequest.displayName = displayName;
        return this;
    }

    public UserUpdate updateAvatarUrl(String avatarUrl) {
        friendListRequest.avatarUrl = avatarUrl;
        return this;
    }

    public UserUpdate setPublicProperty(String key, String value) {
        friendListRequest.publicProperties.put(key, value);
        return this;
    }

    public UserUpdate removePublicProperty(String key) {
        // Removal is sent as an empty value: removePublicProperty("a") equals
        // setPublicProperty("a", "").
        friendListRequest.publicProperties.put(key, "");
        return this;
    }

    public UserUpdate setPrivateProperty(String key, String value) {
        friendListRequest.privateProperties.put(key, value);
        return this;
    }
}
