/*
 * A list of member references with a cursor string and a nullable total count.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;

/**
 * A page of group members.
 */
public final class InternalGroupMembersPage {
    public List<InternalGroupMemberRef> items;
    public String cursor;
    public Integer totalCount;
}
