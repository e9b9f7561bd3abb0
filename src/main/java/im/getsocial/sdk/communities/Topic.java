/*
 * Immutable topic record whose public final fields are filled once by the constructor and mapped
 * to serialized keys through the @Key annotations. Getters return the fields unchanged. toString
 * renders each field on its own line and passes the two timestamps through
 * MediaLoader.formatTimestamp.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.internal.util.MediaLoader;
import im.getsocial.sdk.json.serializer.Key;

/**
 * Represents a topic data.
 */
public class Topic {

    @Key("id")
    public final String _id;
    @Key("title")
    public final String _title;
    @Key("description")
    public final String _description;
    @Key("avatarUrl")
    public final String _avatarUrl;
    @Key("createdAt")
    public final long _createdAt;
    @Key("updatedAt")
    public final long _updatedAt;
    @Key("followersCount")
    public final int _followersCount;
    /**
     * The serialized key differs from the field name: isFollowedByMe maps to _isFollower, which
     * isFollower returns.
     */
    @Key("isFollowedByMe")
    public final boolean _isFollower;
    @Key("settings")
    public final CommunitiesSettings _communitiesSettings;

    /**
     * Stores each argument as given with no checks, so reference fields may be null and the
     * settings object is kept as the same instance.
     */
    public Topic(String id, String title, String description, String avatarUrl, long createdAt, long updatedAt, int followersCount, boolean
            isFollower, CommunitiesSettings communitiesSettings) {
        _id = id;
        _title = title;
        _description = description;
        _avatarUrl = avatarUrl;
        _createdAt = createdAt;
        _updatedAt = updatedAt;
        _followersCount = followersCount;
        _isFollower = isFollower;
        _communitiesSettings = communitiesSettings;
    }

    public String getAvatarUrl() {
        return _avatarUrl;
    }

    public long getCreatedAt() {
        return _createdAt;
    }

    public String getDescription() {
        return _description;
    }

    public int getFollowersCount() {
        return _followersCount;
    }

    public String getId() {
        return _id;
    }

    public CommunitiesSettings getSettings() {
        return _communitiesSettings;
    }

    public String getTitle() {
        return _title;
    }

    public long getUpdatedAt() {
        return _updatedAt;
    }

    public boolean isFollower() {
        return _isFollower;
    }

    @Override
    public String toString() {
        // Each field is followed by a newline, so the output spans several lines. Only the two
        // timestamps are formatted; the other fields use their default string form.
        return "Topic{" +
                ", _id='" + _id + "'\n" +
                ", _title='" + _title + "'\n" +
                ", _description='" + _description + "'\n" +
                ", _avatarUrl='" + _avatarUrl + "'\n" +
                ", _createdAt=" + MediaLoader.formatTimestamp(_createdAt) + "\n" +
                ", _updatedAt=" + MediaLoader.formatTimestamp(_updatedAt) + "\n" +
                ", _followersCount=" + _followersCount + "\n" +
                ", _isFollower=" + _isFollower + "\n" +
                ", _communitiesSettings=" + _communitiesSettings + "\n" +
                '}';
    }
}
