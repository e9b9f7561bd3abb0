package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Arrays;
import java.util.List;

/**
 * Query to remove one or multiple groups.
 */
public class RemoveGroupsQuery {

    /**
     * Final, and there is no no-argument constructor, so ids is fixed once the query is built.
     */
    @Key("ids")
    public final List<String> ids;

    public RemoveGroupsQuery(List<String> ids) {
        this.ids = ids;
    }

    /**
     * Creates a query to delete one or multiple groups.
     *
     * @param ids group IDs
     * @return query to delete a list of groups
     */
    public static RemoveGroupsQuery groups(String... ids) {
        // Arrays.asList returns a fixed-size list, so add or remove on getIds() throws
        // UnsupportedOperationException.
        return new RemoveGroupsQuery(Arrays.asList(ids));
    }

    /**
     * Creates a query to delete one or multiple groups.
     *
     * @param ids group IDs
     * @return query to delete groups
     */
    public static RemoveGroupsQuery groups(List<String> ids) {
        return new RemoveGroupsQuery(ids);
    }

    public final List<String> getIds() {
        return ids;
    }
}
