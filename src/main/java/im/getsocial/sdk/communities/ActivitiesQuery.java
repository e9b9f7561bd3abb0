/*
 * Describes which activities to fetch: a target EntityRef serialized under ids, narrowed by an
 * optional tag and author. The static factories pick the target (a group, topic, activity, user
 * feed, all topics, no target, or the app timeline). byUser and withTag set filters on the same
 * object and return it.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.communities.impl.EntityRef;
import im.getsocial.sdk.json.serializer.Key;

public class ActivitiesQuery {

    @Key(value = "ids")
    public EntityRef entities;

    @Key(value = "tag")
    public String tag;

    @Key(value = "author")
    public UserId author;

    public static ActivitiesQuery activitiesInGroup(String groupId) {
        return new ActivitiesQuery(EntityRef.ofGroup(groupId));
    }

    public static ActivitiesQuery activitiesInTopic(String topicId) {
        return new ActivitiesQuery(EntityRef.ofTopic(topicId));
    }

    public static ActivitiesQuery commentsToActivity(String activityId) {
        return new ActivitiesQuery(EntityRef.ofActivity(activityId));
    }

    public static ActivitiesQuery feedOf(UserId userId) {
        return new ActivitiesQuery(EntityRef.ofUser(userId));
    }

    public static ActivitiesQuery inAllTopics() {
        return new ActivitiesQuery(EntityRef.ofTopics());
    }

    public static ActivitiesQuery everywhere() {
        // Uses EntityRef.empty(), whereas inAllTopics targets topics through EntityRef.ofTopics().
        return new ActivitiesQuery(EntityRef.empty());
    }

    public static ActivitiesQuery timeline() {
        // The timeline is selected by passing the string "timeline" to EntityRef.ofApp.
        return new ActivitiesQuery(EntityRef.ofApp("timeline"));
    }

    public ActivitiesQuery byUser(UserId author) {
        this.author = author;
        return this;
    }

    public ActivitiesQuery withTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ActivitiesQuery(EntityRef entities) {
        this.entities = entities;
    }

    public ActivitiesQuery() {

    }
}
