/*
 * Plain request holder of an app id, a search term, two separate strings named filter and filters,
 * and pagination.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.api.hades.Pagination;

/**
 * Asks for groups, by search term, follower id and member id.
 */
public final class InternalGroupsQuery {
    public String appId;
    public String searchTerm;
    public String filter;
    public String filters;
    public Pagination paging;
}
