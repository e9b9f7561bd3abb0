/*
 * Plain holder for a page of activity data plus a cursor string, a string-keyed user map and
 * entity references.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;
import java.util.Map;

/**
 * A page of activities with the users and entities they refer to.
 */
public final class InternalActivitiesPage {
    public List<InternalActivityData> items;
    public String cursor;
    public Map<String, InternalUser> users;
    public List<EntityReference> references;
}
