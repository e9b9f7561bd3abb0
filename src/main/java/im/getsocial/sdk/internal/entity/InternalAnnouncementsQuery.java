/*
 * Plain request holder with an app id and the target entity.
 */
package im.getsocial.sdk.internal.entity;

/**
 * Asks for an entity's announcements.
 */
public final class InternalAnnouncementsQuery {
    public String appId;
    public EntityId entity;
}
