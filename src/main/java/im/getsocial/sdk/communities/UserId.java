package im.getsocial.sdk.communities;

import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.json.serializer.Key;

/**
 * Identifies a user.
 *
 * User id can be just user's GetSocial id or it can be user's identity in some other provider.
 */
@SuppressWarnings("WeakerAccess")
public final class UserId {

    @Key("provider")
    public String provider;
    @Key("userId")
    public String userId;

    public UserId() {
    }

    public UserId(String provider, String userId) {
        this.provider = provider;
        this.userId = userId;
    }

    /**
     * Creates a new instance of {@link UserId} with specified GetSocial User Id.
     *
     * @param userId the user.
     * @return the {@link UserId}
     */
    public static UserId create(String userId) {
        // A null provider means the id is a GetSocial user id.
        return new UserId(null, userId);
    }

    /**
     * Creates a new instance of {@link UserId} with specified user identity provider and identity.
     *
     * @param provider identity provider.
     * @param userId   the user.
     * @return the {@link UserId}
     */
    public static UserId createWithProvider(String provider, String userId) {
        return new UserId(provider, userId);
    }

    /**
     *
     * @return the instance initialized with {@link GetSocial#getCurrentUser()}.
     */
    public static UserId currentUser() {
        User currentUser = GetSocial.getCurrentUser();
        // The id is read once, at call time, so a later change of current user does not affect the
        // result. With no current user, the id is "".
        String userId = currentUser == null ? "" : currentUser.getId();
        return UserId.create(userId);
    }

    // Falls back to the current user's id when no id was set.
    private String resolveUserId() {
        // A null userId is resolved on every call, against whoever is current at that moment. If
        // getCurrentUser() returns null here, this throws NullPointerException.
        return userId == null ? GetSocial.getCurrentUser().getId() : userId;
    }

    /**
     * @return the full id, with provider.
     */
    public final String getFirstId() {
        // toUserIdList always wraps exactly one id, so index 0 exists. With a provider the result
        // is "provider:id", for example "fb:42".
        return toUserIdList().getFullUserIds().get(0);
    }

    public final UserIdList toUserIdList() {
        return UserIdList.createWithProvider(provider, resolveUserId());
    }

    @Override
    public final String toString() {
        if (provider == null) {
            return "UserId [GetSocial User ID]: " + resolveUserId();
        }
        return String.format("UserId [Provider(%s) User ID: %s]", provider, resolveUserId());
    }
}
