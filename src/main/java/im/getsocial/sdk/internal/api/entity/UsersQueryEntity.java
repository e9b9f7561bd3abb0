/*
 * Holds the app id, filter and search strings plus a Pagination slice; unset fields are null.
 */
package im.getsocial.sdk.internal.api.entity;

import im.getsocial.sdk.internal.api.hades.Pagination;

/**
 * Asks for users, by search term and the id of a user they are followed by.
 */
public final class UsersQueryEntity {
    public String appId;
    public String filter;
    public String searchTerm;
    public Pagination pagination;
}
