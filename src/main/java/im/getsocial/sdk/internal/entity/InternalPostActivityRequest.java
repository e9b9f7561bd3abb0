/*
 * Plain request holder; its target is an EntityId, whereas the comment request uses a string id.
 */
package im.getsocial.sdk.internal.entity;

import java.util.Map;

/**
 * Posts an activity to an entity's feed.
 */
public final class InternalPostActivityRequest {
    public String appId;
    public Map<String, InternalActivityContent> contents;
    public EntityId targetId;
    public Map<String, String> properties;
}
