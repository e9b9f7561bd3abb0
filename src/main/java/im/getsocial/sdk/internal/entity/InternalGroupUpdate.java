/*
 * Plain holder of group fields to send; permissions map Integer keys to Integer values, and the
 * boxed flags stay null when unset.
 */
package im.getsocial.sdk.internal.entity;

import java.util.Map;

/**
 * Creates a group.
 */
public final class InternalGroupUpdate {
    public String appId;
    public String id;
    public Map<String, String> titles;
    public Map<String, String> descriptions;
    public String avatarUrl;
    public Boolean discoverable;
    public Boolean privateGroup;
    public Map<String, String> properties;
    public Map<Integer, Integer> permissions;
}
