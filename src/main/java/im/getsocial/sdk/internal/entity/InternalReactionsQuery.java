/*
 * Plain request holder of an app id, pagination, a target entity and a reaction string, all
 * nullable.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.api.hades.Pagination;

/**
 * Asks for a page of the users who reacted to an activity, for one reaction or all.
 */
public final class InternalReactionsQuery {
    public String appId;
    public Pagination paging;
    public EntityId entity;
    public String reaction;
}
