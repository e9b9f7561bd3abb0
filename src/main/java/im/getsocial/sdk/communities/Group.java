package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Groups to communicate in.
 * <p>
 * Each group has title, description, membership and avatar.
 *
 * @see User
 */
public class Group {
    /**
     * Every field is final and set once in the constructor, so a Group is a fixed snapshot with no
     * setters.
     */
    @Key("id")
    public final String id;
    @Key("title")
    public final String title;
    @Key("description")
    public final String description;
    @Key("avatarUrl")
    public final String avatarUrl;
    @Key("createdAt")
    public final long createdAt;
    @Key("updatedAt")
    public final long updatedAt;
    @Key("followersCount")
    public final int followersCount;
    /**
     * The key "isFollowedByMe", the field followedByMe and the getter isFollower all refer to the
     * same flag.
     */
    @Key("isFollowedByMe")
    public final boolean followedByMe;
    @Key("membersCount")
    public final int membersCount;
    @Key("membership")
    public final Membership membership;
    @Key("settings")
    public final CommunitiesSettings settings;

    /**
     * createdAt and updatedAt are adjacent longs, and followersCount and membersCount are both
     * ints, so swapped arguments still compile.
     */
    public Group(String id, String title, String description, String avatarUrl,
                 long createdAt, long updatedAt, int followersCount, boolean followedByMe, int membersCount, Membership membership,
                 CommunitiesSettings settings) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.avatarUrl = avatarUrl;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.followersCount = followersCount;
        this.followedByMe = followedByMe;
        this.membersCount = membersCount;
        this.membership = membership;
        this.settings = settings;
    }

    /**
     * Gets URL of group avatar.
     *
     * @return URL of group avatar.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Gets the creation date of group.
     *
     * @return Creation date of group.
     */
    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Gets description.
     *
     * @return Description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets current number of followers for this group.
     *
     * @return Number of followers for this group.
     */
    public int getFollowersCount() {
        return followersCount;
    }

    /**
     * Returns unique identifier of this group.
     *
     * @return Unique identifier of this group.
     */
    public String getId() {
        return id;
    }

    /**
     * Gets number of members in this group.
     *
     * @return Number of members in this group.
     */
    public int getMembersCount() {
        return membersCount;
    }

    /**
     * Gets membership status of current user.
     *
     * @return Membership status of current user.
     */
    public Membership getMembership() {
        // Describes the current user's membership in this group, not the group's members.
        return membership;
    }

    /**
     * Gets group settings.
     *
     * @return group settings.
     */
    public CommunitiesSettings getSettings() {
        return settings;
    }

    /**
     * Returns title of this group.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets timestamp of the most recent changes.
     *
     * @return Timestamp of the most recent changes
     */
    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Checks status of "follow" action from the user to current group.
     *
     * @return True if current user is following this group, otherwise false.
     */
    public boolean isFollower() {
        return followedByMe;
    }

    @Override
    public String toString() {
        // Each field goes on its own line. Labels use names like _isFollower, _membershipInfo and
        // _communitiesSettings rather than the serialized keys, so log searches must use these
        // labels.
        final StringBuilder sb = new StringBuilder("Group{");
        sb.append(", _id='").append(id).append('\'').append('\n');
        sb.append(", _title='").append(title).append('\'').append('\n');
        sb.append(", _description='").append(description).append('\'').append('\n');
        sb.append(", _avatarUrl='").append(avatarUrl).append('\'').append('\n');
        sb.append(", _createdAt=").append(createdAt).append('\n');
        sb.append(", _updatedAt=").append(updatedAt).append('\n');
        sb.append(", _followersCount=").append(followersCount).append('\n');
        sb.append(", _isFollower=").append(followedByMe).append('\n');
        sb.append(", _membersCount=").append(membersCount).append('\n');
        sb.append(", _membershipInfo=").append(membership).append('\n');
        sb.append(", _communitiesSettings=").append(settings).append('\n');
        sb.append('}');
        return sb.toString();
    }
}
