package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;

import java.util.HashMap;
import java.util.Map;

/**
 * Additional info for creating a new group.
 *
 * @see CommunitiesAction
 * @see Role
 */
public class GroupContent {

    /**
     * A mutable builder: every with* and set* method changes this instance and returns it for
     * chaining.
     */
    @Key("description")
    public String description;
    @Key("title")
    public String title;
    /**
     * Both flags are primitives and default to false until withDiscoverable or withPrivate is
     * called.
     */
    @Key("isDiscoverable")
    public boolean discoverable;
    @Key("id")
    public String id;
    @Key("avatar")
    public MediaAttachment avatar;
    @Key("isPrivate")
    public boolean isPrivate;
    /**
     * Both maps are final and created eagerly, so they are never null. The setters merge into them
     * and never replace them.
     */
    @Key("properties")
    public final Map<String, String> properties = new HashMap<>();
    @Key("permissions")
    public final Map<CommunitiesAction, Role> permissions = new HashMap<>();

    /**
     * Creates new GroupContent object with default permissions.
     */
    public GroupContent() {
        // Every CommunitiesAction starts mapped to Role.MEMBER, so the map always has an entry for
        // each action. A newly added enum constant gets MEMBER automatically.
        for (CommunitiesAction action : CommunitiesAction.values()) {
            permissions.put(action, Role.MEMBER);
        }
    }

    /**
     * Creates new GroupContent with specified id and default permissions.
     *
     * @param id Group id.
     */
    public static GroupContent create(String id) {
        // The constructor runs first so the default permissions exist before the id is set.
        return new GroupContent().withId(id);
    }

    /**
     * Gets group avatar.
     *
     * @return Group avatar media attachment.
     *
     * @see MediaAttachment
     */
    public MediaAttachment getAvatar() {
        return avatar;
    }

    /**
     * Gets group description.
     *
     * @return Group description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets group id.
     *
     * @return Group id.
     */
    public String getId() {
        return id;
    }

    /**
     * Gets permissions as map of CommunitiesAction and Role enumerations.
     * <p>
     * By default every action is granted to {@code Role.MEMBER}.
     *
     * @return Permissions map.
     *
     * @see CommunitiesAction
     * @see Role
     */
    public Map<CommunitiesAction, Role> getPermissions() {
        // Returns the live map, so changes made by the caller alter this content.
        return permissions;
    }


    /**
     * Return additional group properties
     *
     * @return additional group properties
     */
    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * Gets group's title.
     *
     * @return Group's title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Is group discoverable.
     *
     * @return True if group is discoverable.
     */
    public boolean isDiscoverable() {
        return discoverable;
    }


    /**
     * Flag which specifies whether the group is private.
     *
     * @return True if the group is private. Otherwise false.
     */
    public boolean isPrivate() {
        return isPrivate;
    }

    /**
     * Sets custom permission to the Action.
     *
     * @param action Action to set permission.
     * @param role   Role that is allowed to perform the action.
     *
     * @see CommunitiesAction
     * @see Role
     */
    public GroupContent setPermission(CommunitiesAction action, Role role) {
        // Only the given action changes; every other action keeps its current role.
        permissions.put(action, role);
        return this;
    }

    /**
     * Adds permissions from the given map.
     *
     * @param permissions Permissions to override default.
     */
    public GroupContent setPermissions(Map<CommunitiesAction, Role> permissions) {
        // Merges with putAll: actions missing from the argument keep their current role. Passing a
        // single entry changes only that action, and entries cannot be removed this way.
        this.permissions.putAll(permissions);
        return this;
    }


    /**
     * Add group avatar.
     *
     * @param avatar group avatar media attachment.
     *
     * @return This GroupContent with specified avatar.
     */
    public GroupContent withAvatar(MediaAttachment avatar) {
        this.avatar = avatar;
        return this;
    }

    /**
     * Adds description to the GroupContent.
     *
     * @param description Group description.
     *
     * @return GroupContent with specified description.
     */
    public GroupContent withDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Adds discoverable flag to the GroupContent.
     *
     * @param discoverable discoverable flag
     *
     * @return GroupContent with specified discoverable flag.
     */
    public GroupContent withDiscoverable(boolean discoverable) {
        this.discoverable = discoverable;
        return this;
    }

    /**
     * Sets the unique identifier.
     *
     * @param id New id for the Group.
     *
     * @return This GroupContent with specified identifier.
     */
    public GroupContent withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Adds privacy flag to the GroupContent.
     *
     * @param isPrivate Privacy flag.
     *
     * @return GroupContent with specified privacy flag.
     */
    public GroupContent withPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
        return this;
    }


    /**
     * Use this method to set additional group properties
     *
     * @param properties additional group properties
     *
     * @return GroupContent with added properties.
     */
    public GroupContent withProperties(Map<String, String> properties) {
        // Merges with putAll: matching keys are overwritten and the rest are kept. This method
        // cannot clear properties.
        this.properties.putAll(properties);
        return this;
    }

    /**
     * Sets the title.
     *
     * @param title Group title.
     *
     * @return This GroupContent with specified title.
     */
    public GroupContent withTitle(String title) {
        this.title = title;
        return this;
    }
}
