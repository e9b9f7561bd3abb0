/*
 * Plain request holder of an app id, a user id and pagination.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.api.hades.Pagination;

/**
 * Asks for a page of a user's friends.
 */
public final class InternalFriendsQuery {
    public String appId;
    public String userId;
    public Pagination paging;
}
