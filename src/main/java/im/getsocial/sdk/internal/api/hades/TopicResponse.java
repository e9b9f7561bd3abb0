/*
 * Wraps one InternalTopic; toString delegates to that object's string form.
 */
package im.getsocial.sdk.internal.api.hades;

import im.getsocial.sdk.internal.entity.InternalTopic;

/**
 * A topic.
 */
public final class TopicResponse {
    public InternalTopic topic;

    @Override
    public String toString() {
        return "TopicResponse{topic=" + topic + "}";
    }
}
