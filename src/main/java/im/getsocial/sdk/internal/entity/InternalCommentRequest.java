/*
 * Plain request holder; unlike the post request, its target is a plain id string rather than an
 * EntityId.
 */
package im.getsocial.sdk.internal.entity;

import java.util.Map;

/**
 * Posts a comment to an activity.
 */
public final class InternalCommentRequest {
    public String appId;
    public Map<String, InternalActivityContent> contents;
    public String targetId;
    public Map<String, String> properties;
}
