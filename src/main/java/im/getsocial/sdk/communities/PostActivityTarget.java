/*
 * Wraps an EntityRef naming where an activity is posted; the static factories build the ref for
 * each target kind, and type and id read it back.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.communities.impl.EntityRef;

import java.util.Collections;

/**
 * Where a new activity is posted: the application timeline, a topic, a group or as a comment on an activity.
 */
public class PostActivityTarget {
    public final EntityRef entityRef;

    public PostActivityTarget(EntityRef entityRef) {
        this.entityRef = entityRef;
    }

    public static PostActivityTarget timeline() {
        // The timeline is the APP entity with no ids, unlike the other targets, which each carry
        // one id.
        return new PostActivityTarget(new EntityRef(CommunitiesEntityType.APP, Collections.<String>emptyList()));
    }

    public static PostActivityTarget topic(String topicId) {
        return new PostActivityTarget(EntityRef.ofTopic(topicId));
    }

    public static PostActivityTarget group(String groupId) {
        return new PostActivityTarget(EntityRef.ofGroup(groupId));
    }

    public static PostActivityTarget comment(String activityId) {
        return new PostActivityTarget(EntityRef.ofActivity(activityId));
    }

    public CommunitiesEntityType type() {
        return entityRef.getType();
    }

    public String id() {
        // Only the first id is returned; each factory here supplies at most one.
        return entityRef.getFirstId();
    }

    @Override
    public String toString() {
        return "PostActivityTarget{" + entityRef + "}";
    }
}
