/*
 * Activity ids form a Set, so each id is sent at most once.
 */
package im.getsocial.sdk.internal.api.hades;

import java.util.Set;

/**
 * Removes activities.
 */
public final class DeleteActivitiesRequest {
    public String appId;
    public Set<String> activityIds;

    @Override
    public String toString() {
        return "DeleteActivitiesRequest{appId=" + appId + ", activityIds=" + activityIds + "}";
    }
}
