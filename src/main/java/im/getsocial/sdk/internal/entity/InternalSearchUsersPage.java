/*
 * A list of users with a cursor string and a nullable total count.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;

/**
 * A page of users found by a search.
 */
public final class InternalSearchUsersPage {
    public List<InternalUser> items;
    public String cursor;
    public Integer totalCount;
}
