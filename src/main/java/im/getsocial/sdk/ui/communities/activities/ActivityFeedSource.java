/*
 * Immutable holder of the ActivitiesQuery a feed was built from; ActivityFeedViewBuilder passes it
 * to the feed's presenter.
 */
package im.getsocial.sdk.ui.communities.activities;

import im.getsocial.sdk.communities.ActivitiesQuery;

/**
 * The query whose activities a feed shows.
 */
public class ActivityFeedSource {
    public final ActivitiesQuery query;

    public ActivityFeedSource(ActivitiesQuery query) {
        this.query = query;
    }

    public final ActivitiesQuery getQuery() {
        return query;
    }
}
