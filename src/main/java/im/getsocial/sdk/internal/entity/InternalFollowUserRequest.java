/*
 * Like the follow request, with a user id added; the set keeps the ids unique.
 */
package im.getsocial.sdk.internal.entity;

import java.util.Set;

/**
 * Asks whether a user follows entities: their type and ids.
 */
public final class InternalFollowUserRequest {
    public String appId;
    public Integer type;
    public Set<String> ids;
    public String userId;
}
