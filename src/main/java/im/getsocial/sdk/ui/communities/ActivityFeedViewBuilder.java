/*
 * Builds an activity feed screen from an ActivitiesQuery. target picks where posts from the feed
 * go. createViewProvider wires a fresh view and a presenter for that target and query into an
 * ActivitiesPresenter2.
 */
package im.getsocial.sdk.ui.communities;

import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.ui.communities.activities.ActivitiesPresenter;
import im.getsocial.sdk.ui.communities.activities.ActivitiesPresenter2;
import im.getsocial.sdk.ui.communities.activities.ActivityFeedSource;
import im.getsocial.sdk.ui.communities.activities.CommunityActivitiesView;
import im.getsocial.sdk.ui.internal.window.ScreenState;

/**
 * The activity feed of a topic, a group or a user.
 */
public final class ActivityFeedViewBuilder extends AbstractActivitiesViewBuilder<ActivityFeedViewBuilder> {
    public final ActivitiesQuery query;

    public static ActivityFeedViewBuilder create(ActivitiesQuery query) {
        return new ActivityFeedViewBuilder(query);
    }

    public ActivityFeedViewBuilder(ActivitiesQuery query) {
        this.query = query;
    }

    /**
     * A post from the feed goes to the topic or group that it lists, else to the user's timeline.
     */
    public final PostActivityTarget target() {
        // Only the first id counts: a TOPIC query with ids [t1, t2] posts to topic t1. Null
        // entities, or a type other than topic or group, falls through to the timeline.
        if (query.entities != null && query.entities.type == CommunitiesEntityType.TOPIC) {
            return PostActivityTarget.topic(query.entities.ids.get(0));
        }
        if (query.entities != null && query.entities.type == CommunitiesEntityType.GROUP) {
            return PostActivityTarget.group(query.entities.ids.get(0));
        }
        return PostActivityTarget.timeline();
    }

    @Override
    public final ScreenState.ViewProvider createViewProvider() {
        // Each call builds new objects, so opening the screen twice does not share a presenter
        // between the two.
        return new ActivitiesPresenter2(new CommunityActivitiesView(), new ActivitiesPresenter(target(), new ActivityFeedSource(query)));
    }
}
