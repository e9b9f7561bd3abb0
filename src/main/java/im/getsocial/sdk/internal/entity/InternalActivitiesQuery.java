/*
 * Plain request holder of an app id, a filter string, an id list, the target entity and
 * pagination, all nullable.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.api.hades.Pagination;

import java.util.List;

/**
 * Asks for a page of an entity's activities, by author id and tag.
 */
public final class InternalActivitiesQuery {
    public String appId;
    public String filter;
    public List<String> ids;
    public EntityId entity;
    public Pagination paging;
}
