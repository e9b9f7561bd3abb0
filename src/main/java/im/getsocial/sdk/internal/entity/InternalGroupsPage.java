/*
 * A list of groups with a cursor string and a nullable total count.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;

/**
 * A page of groups.
 */
public final class InternalGroupsPage {
    public List<InternalGroup> items;
    public String cursor;
    public Integer totalCount;
}
