/*
 * Builds typed references to communities entities: an entity type plus a list of id strings, which
 * the @Key annotations name "type" and "ids" for the JSON serializer. Static factories pick the
 * type and either wrap one id or take a list, and the user factories first turn UserId values into
 * id strings through CommunitiesRequestMapper.
 */
package im.getsocial.sdk.communities.impl;

import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.CommunitiesRequestMapper;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.json.serializer.Key;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EntityRef
{
    @Key("type")
    public CommunitiesEntityType type;
    @Key("ids")
    public List<String> ids;

    public EntityRef()
    {

    }

    public static EntityRef ofApp(String appId)
    {
        return new EntityRef(CommunitiesEntityType.APP, Collections.singletonList(appId));
    }

    public static EntityRef ofTopic(String topicId)
    {
        // Arrays.asList gives a fixed-size list, while the other single-id factories use an
        // immutable singletonList; neither accepts added ids.
        return ofTopics(Arrays.asList(new String[]{topicId}));
    }

    public static EntityRef ofGroup(String groupId)
    {
        return new EntityRef(CommunitiesEntityType.GROUP, Collections.singletonList(groupId));
    }

    public static EntityRef ofActivity(String activityId)
    {
        return new EntityRef(CommunitiesEntityType.ACTIVITY, Collections.singletonList(activityId));
    }

    public static EntityRef ofTopics(List<String> topicIds)
    {
        // The caller's list is stored as is, not copied, so later changes to that list show
        // through this reference.
        return new EntityRef(CommunitiesEntityType.TOPIC, topicIds);
    }

    public static EntityRef ofGroups(List<String> groupIds)
    {
        return new EntityRef(CommunitiesEntityType.GROUP, groupIds);
    }

    public static EntityRef ofTopics(String... topicIds)
    {
        return ofTopics(Arrays.asList(topicIds));
    }

    public static EntityRef ofUser(UserId userId)
    {
        // Only the single id that getFirstUserId picks from the UserId is kept.
        return new EntityRef(CommunitiesEntityType.USER, Collections.singletonList(CommunitiesRequestMapper.getFirstUserId(userId)));
    }

    public static EntityRef ofUsers(UserIdList userIdList)
    {
        return new EntityRef(CommunitiesEntityType.USER, CommunitiesRequestMapper.getFullUserIds(userIdList));
    }

    public static EntityRef empty()
    {
        // Both fields are left null, so code reading type or ids from this reference must handle
        // null.
        return new EntityRef(null, null);
    }

    public EntityRef(CommunitiesEntityType type, List<String> ids)
    {
        this.type = type;
        this.ids = ids;
    }

    public final String getFirstId()
    {
        // Requires ids to be non-null; an empty list yields "" instead of an index error.
        if (ids.isEmpty())
        {
            return "";
        }
        return ids.get(0);
    }

    public final List<String> getIds()
    {
        return ids;
    }

    public final CommunitiesEntityType getType()
    {
        return this.type;
    }
}
