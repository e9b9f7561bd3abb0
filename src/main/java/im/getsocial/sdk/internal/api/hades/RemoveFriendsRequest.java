/*
 * User ids are a Set, so duplicates collapse; unset fields are null and print as null.
 */
package im.getsocial.sdk.internal.api.hades;

import java.util.Set;

/**
 * Removes users from the current user's friends.
 */
public final class RemoveFriendsRequest {
    public String appId;
    public Set<String> userIds;

    @Override
    public String toString() {
        return "RemoveFriendsRequest{appId=" + appId + ", userIds=" + userIds + "}";
    }
}
