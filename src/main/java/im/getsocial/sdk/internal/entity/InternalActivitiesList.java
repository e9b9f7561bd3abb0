/*
 * Plain holder of activity records, a string-keyed user map and entity references; it has no
 * logic, and any field may be null.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;
import java.util.Map;

/**
 * Announcements with the users and entities they refer to.
 */
public final class InternalActivitiesList {
    public List<InternalActivityRecord> items;
    public Map<String, InternalUser> users;
    public List<EntityReference> references;
}
