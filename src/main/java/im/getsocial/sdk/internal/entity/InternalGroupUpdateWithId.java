/*
 * Same fields as the group update holder, except that the id field is named groupId; the boxed
 * flags stay null when unset.
 */
package im.getsocial.sdk.internal.entity;

import java.util.Map;

/**
 * Updates a group.
 */
public final class InternalGroupUpdateWithId {
    public String appId;
    public String groupId;
    public Map<String, String> titles;
    public Map<String, String> descriptions;
    public String avatarUrl;
    public Boolean discoverable;
    public Boolean privateGroup;
    public Map<String, String> properties;
    public Map<Integer, Integer> permissions;
}
