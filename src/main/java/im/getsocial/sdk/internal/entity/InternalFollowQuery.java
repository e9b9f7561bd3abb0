/*
 * Plain holder of an app id, an Integer type and a set of ids.
 */
package im.getsocial.sdk.internal.entity;

import java.util.Set;

/**
 * Entities to unfollow: their type and ids.
 */
public final class InternalFollowQuery {
    public String appId;
    public Integer type;
    public Set<String> ids;
}
