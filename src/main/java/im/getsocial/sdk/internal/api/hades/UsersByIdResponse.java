/*
 * Users come back in a map keyed by string; a key with no user has no entry, and get returns null
 * for it.
 */
package im.getsocial.sdk.internal.api.hades;

import im.getsocial.sdk.internal.entity.InternalUser;

import java.util.Map;

/**
 * Users by id.
 */
public final class UsersByIdResponse {
    public Map<String, InternalUser> users;

    @Override
    public String toString() {
        return "UsersByIdResponse{users=" + users + "}";
    }
}
