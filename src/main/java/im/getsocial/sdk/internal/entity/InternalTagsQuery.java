/*
 * Plain request holder of an app id, a search term and a target entity.
 */
package im.getsocial.sdk.internal.entity;

/**
 * Asks for the tags that start with a search term.
 */
public final class InternalTagsQuery {
    public String appId;
    public String searchTerm;
    public EntityId target;
}
