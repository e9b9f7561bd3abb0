/*
 * Plain holder; actionFlags and actionRoles are keyed by Integer, entityTypes maps strings to
 * strings, and the two Boolean flags are nullable.
 */
package im.getsocial.sdk.internal.entity;

import java.util.Map;

/**
 * An entity's settings: allowed actions, properties, the discoverable and private flags and the roles each action needs.
 */
public final class InternalSettings {
    public Map<Integer, Boolean> actionFlags;
    public Map<String, String> entityTypes;
    public Boolean isDiscoverable;
    public Boolean isPrivate;
    public Map<Integer, Integer> actionRoles;
}
