/*
 * Holds the app id and the activity id; nulls print as null.
 */
package im.getsocial.sdk.internal.api.hades;

/**
 * Asks for an activity.
 */
public final class GetActivityRequest {
    public String appId;
    public String activityId;

    @Override
    public String toString() {
        return "GetActivityRequest{appId=" + appId + ", activityId=" + activityId + "}";
    }
}
