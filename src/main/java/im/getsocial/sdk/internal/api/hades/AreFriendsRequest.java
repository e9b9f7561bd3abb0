/*
 * The ids go in a Set, so a repeated id is sent once; unset fields print as null.
 */
package im.getsocial.sdk.internal.api.hades;

import java.util.Set;

/**
 * Asks which users are the current user's friends.
 */
public final class AreFriendsRequest {
    public String appId;
    public Set<String> userIds;

    @Override
    public String toString() {
        return "AreFriendsRequest{appId=" + appId + ", userIds=" + userIds + "}";
    }
}
