package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Arrays;
import java.util.List;

/**
 * Query to remove one or multiple activities.
 */
public class RemoveActivitiesQuery {

    @Key("ids")
    public List<String> ids;

    public RemoveActivitiesQuery() {
    }

    /**
     * The list is stored as given, so changes the caller makes to it later show in the query.
     */
    public RemoveActivitiesQuery(List<String> ids) {
        this.ids = ids;
    }

    /**
     * Creates a query to delete one or multiple activities.
     *
     * @param ids activity IDs
     * @return query to delete activities
     */
    public static RemoveActivitiesQuery activities(String... ids) {
        // Arrays.asList returns a fixed-size list backed by the varargs array, so add or remove on
        // getIds() throws UnsupportedOperationException.
        return new RemoveActivitiesQuery(Arrays.asList(ids));
    }

    /**
     * Creates a query to delete one or multiple activities.
     *
     * @param ids activity IDs
     * @return query to delete activities
     */
    public static RemoveActivitiesQuery activities(List<String> ids) {
        return new RemoveActivitiesQuery(ids);
    }

    public final List<String> getIds() {
        return ids;
    }
}
