/*
 * Plain holder of an app id, a group id, a user id list, nullable Integer status and role, and a
 * target string.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;

/**
 * Adds users to a group or changes their membership, with an invitation token where one is given.
 */
public final class InternalUpdateMembersQuery {
    public String appId;
    public String groupId;
    public List<String> users;
    public Integer status;
    public Integer role;
    public String target;
}
