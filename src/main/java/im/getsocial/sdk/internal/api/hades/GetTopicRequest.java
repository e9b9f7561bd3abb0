/*
 * Holds the app id and topic id strings, both null until set.
 */
package im.getsocial.sdk.internal.api.hades;

/**
 * Asks for a topic.
 */
public final class GetTopicRequest {
    public String appId;
    public String topicId;

    @Override
    public String toString() {
        return "GetTopicRequest{appId=" + appId + ", topicId=" + topicId + "}";
    }
}
