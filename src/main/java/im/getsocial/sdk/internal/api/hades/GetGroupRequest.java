/*
 * Holds the app id and group id strings, both null until set.
 */
package im.getsocial.sdk.internal.api.hades;

/**
 * Asks for a group.
 */
public final class GetGroupRequest {
    public String appId;
    public String groupId;

    @Override
    public String toString() {
        return "GetGroupRequest{appId=" + appId + ", groupId=" + groupId + "}";
    }
}
