/*
 * Holds a community's settings as final JSON-keyed fields: a map of allowed actions, string
 * properties, discoverable and private flags, and a map from each action to a Role.
 * isActionAllowed returns false for an action that is missing from the map or mapped to false, and
 * it expects allowedActions to be non-null. The getters return the stored maps themselves, not
 * copies.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

public class CommunitiesSettings {

    @Key(value = "allowedActions")
    public final Map<CommunitiesAction, Boolean> allowedActions;

    @Key(value = "properties")
    public final Map<String, String> properties;

    @Key(value = "isDiscoverable")
    public final boolean discoverable;

    @Key(value = "isPrivate")
    public final boolean privateOnly;

    @Key(value = "permissions")
    public final Map<CommunitiesAction, Role> permissions;

    public CommunitiesSettings(Map<CommunitiesAction, Boolean> allowedActions, Map<String, String> properties, boolean isDiscoverable, boolean isPrivate, Map<CommunitiesAction, Role> permissions) {
        this.allowedActions = allowedActions;
        this.properties = properties;
        // The parameters isDiscoverable and isPrivate are stored in fields named discoverable and
        // privateOnly, while the JSON keys keep the "is" prefix.
        discoverable = isDiscoverable;
        privateOnly = isPrivate;
        this.permissions = permissions;
    }

    public Map<CommunitiesAction, Role> getPermissions() {
        return permissions;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public boolean isActionAllowed(CommunitiesAction action) {
        Boolean allowed = allowedActions.get(action);
        return allowed != null && allowed;
    }

    public boolean isDiscoverable() {
        return discoverable;
    }

    public boolean isPrivate() {
        return privateOnly;
    }

    /**
     * Prints each field on its own line, under underscore-prefixed names that differ from the
     * actual field names.
     */
    @Override
    public String toString() {
        return "CommunitiesSettings{" +
                ", _allowedActions=" + allowedActions +
                "\n" + ", _properties=" + properties +
                "\n" + ", _isDiscoverable=" + discoverable +
                "\n" + ", _isPrivate=" + privateOnly +
                "\n" + ", _permissions=" + permissions +
                "\n" + '}';
    }
}
