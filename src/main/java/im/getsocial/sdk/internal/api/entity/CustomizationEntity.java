/*
 * All look settings are plain strings, neither parsed nor checked here, so each is null when
 * unset.
 */
package im.getsocial.sdk.internal.api.entity;

/**
 * How a notification looks: media, background image and colours.
 */
public final class CustomizationEntity {
    public String image;
    public String video;
    public String background;
    public String titleColor;
    public String textColor;
}
