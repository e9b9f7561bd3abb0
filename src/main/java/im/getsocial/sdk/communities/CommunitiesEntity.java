/*
 * Holds a read-only snapshot of one community entity under JSON keys: its type, id, title, avatar
 * URL, follower count, a follow flag and a map of available actions. isActionAllowed treats an
 * action missing from the map as not allowed.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

public class CommunitiesEntity {

    @Key("type")
    public final CommunitiesEntityType type;

    @Key("id")
    public final String id;

    @Key("isFollower")
    public final boolean follower;

    @Key("followersCount")
    public final int followersCount;

    @Key("title")
    public final String title;

    @Key("avatarUrl")
    public final String avatarUrl;

    @Key(value = "availableActions")
    public final Map<CommunitiesAction, Boolean> availableActions;

    public CommunitiesEntity(CommunitiesEntityType type, String id, boolean isFollower, int followersCount, String title, String avatarUrl, Map<CommunitiesAction, Boolean> availableActions) {
        this.type = type;
        this.id = id;
        follower = isFollower;
        this.followersCount = followersCount;
        this.title = title;
        this.avatarUrl = avatarUrl;
        this.availableActions = availableActions;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public CommunitiesEntityType getType() {
        return type;
    }

    public boolean isFollowedByMe() {
        return follower;
    }

    public boolean isActionAllowed(CommunitiesAction action) {
        // A null map here throws NullPointerException. A null or absent value returns false; for
        // example, {POST=true} gives true for POST and false for COMMENT.
        Boolean allowed = availableActions.get(action);
        return allowed != null && allowed;
    }
}
