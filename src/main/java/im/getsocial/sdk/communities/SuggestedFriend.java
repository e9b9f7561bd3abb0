package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

/**
 * Suggested friend: user information plus the number of mutual friends.
 */
@SuppressWarnings("UnusedDeclaration")
public class SuggestedFriend extends User {
    /**
     * Fixed at construction; there is no setter.
     */
    @Key("mutualFriendsCount")
    public final int mutualFriendsCount;

    public SuggestedFriend(String id, String displayName, String avatarUrl, Map<String, String> identities,
                           Map<String, String> publicProperties, int mutualFriendsCount) {
        // Always passes false as the follow flag, whatever the actual follow state is.
        super(id, displayName, avatarUrl, identities, publicProperties, false);
        this.mutualFriendsCount = mutualFriendsCount;
    }

    /**
     * Returns a mutual friends count between this user and current.
     *
     * @return Number of mutual friends.
     */
    public int getMutualFriendsCount() {
        return mutualFriendsCount;
    }
}
