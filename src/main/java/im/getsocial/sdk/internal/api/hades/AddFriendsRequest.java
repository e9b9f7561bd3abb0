/*
 * User ids are a Set, so duplicates collapse before sending; toString prints null fields as null.
 */
package im.getsocial.sdk.internal.api.hades;

import java.util.Set;

/**
 * Adds users to the current user's friends.
 */
public final class AddFriendsRequest {
    public String appId;
    public Set<String> userIds;

    @Override
    public String toString() {
        return "AddFriendsRequest{appId=" + appId + ", userIds=" + userIds + "}";
    }
}
