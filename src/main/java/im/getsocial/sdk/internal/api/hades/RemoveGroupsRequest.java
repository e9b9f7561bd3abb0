/*
 * Group ids are a List, so order and repeats are kept as given.
 */
package im.getsocial.sdk.internal.api.hades;

import java.util.List;

/**
 * Removes groups.
 */
public final class RemoveGroupsRequest {
    public String appId;
    public List<String> groupIds;

    @Override
    public String toString() {
        return "RemoveGroupsRequest{appId=" + appId + ", groupIds=" + groupIds + "}";
    }
}
