/*
 * Targets announcements through an EntityRef serialized under ids: a topic, a user's feed, or the
 * app timeline named by the string "timeline". Unlike ActivitiesQuery it has no tag or author
 * filter, and the no-argument constructor leaves the target null.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.communities.impl.EntityRef;
import im.getsocial.sdk.json.serializer.Key;

public class AnnouncementsQuery {

    @Key(value = "ids")
    public EntityRef entities;

    public static AnnouncementsQuery inTopic(String topicId) {
        return new AnnouncementsQuery(EntityRef.ofTopic(topicId));
    }

    public static AnnouncementsQuery forFeedOf(UserId userId) {
        return new AnnouncementsQuery(EntityRef.ofUser(userId));
    }

    public static AnnouncementsQuery timeline() {
        return new AnnouncementsQuery(EntityRef.ofApp("timeline"));
    }

    public AnnouncementsQuery(EntityRef entityRef) {
        this.entities = entityRef;
    }

    public AnnouncementsQuery() {
    }
}
