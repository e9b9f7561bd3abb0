/*
 * Plain request holder of an app id, a group id, Integer statuses and roles, and pagination.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.api.hades.Pagination;

/**
 * Asks for a page of a group's members, by status and role.
 */
public final class InternalMembersQuery {
    public String appId;
    public String groupId;
    public Integer statuses;
    public Integer roles;
    public Pagination paging;
}
