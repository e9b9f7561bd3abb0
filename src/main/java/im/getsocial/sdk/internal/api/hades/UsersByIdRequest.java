/*
 * User ids are a List, so order and duplicates are kept as given.
 */
package im.getsocial.sdk.internal.api.hades;

import java.util.List;

/**
 * Asks for users by id.
 */
public final class UsersByIdRequest {
    public String appId;
    public List<String> userIds;

    @Override
    public String toString() {
        return "UsersByIdRequest{appId=" + appId + ", userIds=" + userIds + "}";
    }
}
