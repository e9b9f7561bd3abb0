/*
 * Converts in two steps: toActivitiesRequest pulls the feed's EntityRef from an activities query,
 * and toAnnouncementsRequest wraps that ref in a new AnnouncementsQuery.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.communities.impl.EntityRef;

/**
 * Turns an activities query into the announcements query of the same feed.
 */
public final class QueryConverter {
    public static EntityRef toActivitiesRequest(ActivitiesQuery query) {
        return query.entities;
    }

    public static AnnouncementsQuery toAnnouncementsRequest(EntityRef entities) {
        return new AnnouncementsQuery(entities);
    }
}
