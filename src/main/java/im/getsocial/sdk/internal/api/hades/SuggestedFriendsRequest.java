/*
 * Holds only the app id and a Pagination slice; its offset and limit choose which suggestions come
 * back.
 */
package im.getsocial.sdk.internal.api.hades;

/**
 * Asks for a page of users the current user may know.
 */
public final class SuggestedFriendsRequest {
    public String appId;
    public Pagination pagination;

    @Override
    public String toString() {
        return "SuggestedFriendsRequest{appId=" + appId + ", pagination=" + pagination + "}";
    }
}
