/*
 * Plain holder of a topic's fields, with the group holder's shape minus member count and
 * membership; boxed fields may be null.
 */
package im.getsocial.sdk.internal.entity;

import java.util.Map;

/**
 * A topic as the server sends it.
 */
public final class InternalTopic {
    public String id;
    public Map<String, String> titles;
    public Map<String, String> descriptions;
    public String avatarUrl;
    public Long createdAt;
    public Long updatedAt;
    public Integer followersCount;
    public Boolean followedByMe;
    public InternalSettings settings;
}
