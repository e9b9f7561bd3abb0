/*
 * Plain request holder of an app id, a search term, a filter string and pagination.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.api.hades.Pagination;

/**
 * Asks for topics, by search term and follower id.
 */
public final class InternalTopicsQuery {
    public String appId;
    public String searchTerm;
    public String filter;
    public Pagination paging;
}
