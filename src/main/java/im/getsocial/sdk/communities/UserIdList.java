package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Identifies a list of users.
 *
 * User id can be just user's GetSocial id or it can be user's identity in some other provider.
 */
public class UserIdList {

    @Key("provider")
    public String provider;
    @Key("ids")
    public List<String> userIds;

    /**
     * Arrays.asList returns a fixed-size list backed by the array. add or remove on userIds then
     * throws UnsupportedOperationException.
     */
    public static UserIdList create(String... userId) {
        return create(Arrays.asList(userId));
    }

    public static UserIdList create(List<String> userId) {
        return new UserIdList(null, userId);
    }

    /**
     *  Creates a new instance of {@link UserIdList} with specified identity provider and identities.
     * @param provider - identity provider.
     * @param userIdList - the users.
     *
     * @return the {@link UserIdList}
     */
    public static UserIdList createWithProvider(String provider, String... userIdList) {
        return createWithProvider(provider, Arrays.asList(userIdList));
    }

    /**
     *  Creates a new instance of {@link UserIdList} with specified identity provider and identities.
     * @param provider - identity provider.
     * @param userIdList - the users.
     *
     * @return the {@link UserIdList}
     */
    public static UserIdList createWithProvider(String provider, List<String> userIdList) {
        return new UserIdList(provider, userIdList);
    }

    public UserIdList() {
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through here.
     */
    public UserIdList(String provider, List<String> userIds) {
        this.provider = provider;
        this.userIds = userIds;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * @return list or user ids without provider.
     */
    public List<String> getUserIds() {
        return userIds;
    }

    /**
     * @return list of full user ids, including provider info.
     */
    public final List<String> getFullUserIds() {
        // With no provider, the stored list itself is returned, not a copy. A null userIds is
        // returned as null.
        if (provider == null) {
            return userIds;
        }

        // With a provider, a new list is built on each call; for example, provider "fb" with ids
        // ["1","2"] gives ["fb:1","fb:2"]. A null userIds throws NullPointerException in the loop.
        List<String> fullIds = new ArrayList<String>();
        for (String userId : userIds) {
            fullIds.add(provider + ":" + userId);
        }

        return fullIds;
    }

    @Override
    public String toString() {
        if (provider == null) {
            return "UserIdList [GetSocial User IDs]: " + userIds;
        }
        return String.format("UserIdList [Provider(%s) User IDs]: %s", provider, userIds);
    }
}
