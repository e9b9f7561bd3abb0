/*
 * Plain request holder of an app id, a target entity and pagination, all nullable.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.api.hades.Pagination;

/**
 * Asks for a page of an entity's followers.
 */
public final class InternalFollowersQuery {
    public String appId;
    public EntityId entity;
    public Pagination paging;
}
