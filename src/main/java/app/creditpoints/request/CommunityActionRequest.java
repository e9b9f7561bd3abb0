/*
 * Mutable holder of ten public String fields describing a community action, with no logic; fields
 * left unset stay null.
 */
package app.creditpoints.request;

public class CommunityActionRequest {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String linkUrl;
    public String action;
    public String entityId;
    public String identifier;
    public String module;
    public String platform;
    public String slug;
}
