package im.getsocial.sdk.communities;

import im.getsocial.sdk.communities.impl.EntityRef;
import im.getsocial.sdk.json.serializer.Key;

/**
 * Loads reactions for one activity, optionally narrowed to a single reaction.
 */
public class ReactionsQuery {
    /**
     * Stays null until filterByReaction is called.
     */
    @Key("reaction")
    public String reaction;
    @Key("ids")
    public EntityRef ids;

    public ReactionsQuery() {
    }

    public ReactionsQuery(EntityRef ids) {
        this.ids = ids;
    }

    /**
     * Creates a query to load reactions for the activity.
     *
     * @param activityId activity ID
     * @return query to load reactions for the specified activity
     */
    public static ReactionsQuery forActivity(String activityId) {
        // The activity ID is wrapped as a single-entity EntityRef.
        return new ReactionsQuery(EntityRef.ofActivity(activityId));
    }

    /**
     * Filters reactions by reaction ID.
     *
     * @param reaction reaction ID
     * @return this query with the specified reaction
     */
    public ReactionsQuery filterByReaction(String reaction) {
        // Replaces any earlier filter and returns this.
        this.reaction = reaction;
        return this;
    }

    public String getReaction() {
        return reaction;
    }
}
