/*
 * One page of InternalUser with a nextCursor string and a boxed, nullable totalCount.
 */
package im.getsocial.sdk.internal.api.entity;

import im.getsocial.sdk.internal.entity.InternalUser;

import java.util.List;

/**
 * A page of users.
 */
public final class UsersPageEntity {
    public List<InternalUser> users;
    public String nextCursor;
    public Integer totalCount;
}
