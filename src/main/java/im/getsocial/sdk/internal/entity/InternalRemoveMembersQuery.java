/*
 * Plain holder of an app id, a group id and a list of user ids.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;

/**
 * Removes users from a group.
 */
public final class InternalRemoveMembersQuery {
    public String appId;
    public String groupId;
    public List<String> users;
}
