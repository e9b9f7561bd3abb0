/*
 * Plain holder of one activity's fields: content and mentions are keyed by string, and pinned and
 * timestamp are boxed, so an absent value is null rather than false or zero.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;
import java.util.Map;

/**
 * A posted activity (post or comment) as the server sends it.
 */
public final class InternalActivityData {
    public String id;
    public Map<String, InternalActivityContent> content;
    public InternalAuthorInfo authorInfo;
    public String title;
    public Map<String, List<InternalMention>> mentions;
    public EntityReference target;
    public String url;
    public Boolean pinned;
    public InternalActivityDetails details;
    public Map<String, String> reactions;
    public Long timestamp;
}
