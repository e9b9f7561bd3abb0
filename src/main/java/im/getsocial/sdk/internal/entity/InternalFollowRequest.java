/*
 * Same shape as the follow query: an app id, an Integer type and a set of ids.
 */
package im.getsocial.sdk.internal.entity;

import java.util.Set;

/**
 * Entities to follow: their type and ids.
 */
public final class InternalFollowRequest {
    public String appId;
    public Integer type;
    public Set<String> ids;
}
