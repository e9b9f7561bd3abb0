/*
 * Unlike the friends requests, the user ids here are a List, so duplicates and order are kept as
 * given.
 */
package im.getsocial.sdk.internal.api.hades;

import java.util.List;

/**
 * Asks for the memberships of users in a group.
 */
public final class AreMembersRequest {
    public String appId;
    public String groupId;
    public List<String> userIds;

    @Override
    public String toString() {
        return "AreMembersRequest{appId=" + appId + ", groupId=" + groupId + ", userIds=" + userIds + "}";
    }
}
